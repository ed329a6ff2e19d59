package com.briralio.yunyubizhiapp.core.utils

import common.ToastUtils

suspend fun showSaveFailedToast() {
    // Runs in the caller's context with no switch to Dispatchers.Main.
    ToastUtils.showToast("保存失败")
}

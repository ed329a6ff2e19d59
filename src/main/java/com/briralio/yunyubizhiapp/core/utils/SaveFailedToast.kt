package com.briralio.yunyubizhiapp.core.utils

import com.blankj.utilcode.util.ToastUtils

suspend fun showSaveFailedToast() {
    // Runs in the caller's context with no switch to Dispatchers.Main.
    ToastUtils.showShort("保存失败")
}

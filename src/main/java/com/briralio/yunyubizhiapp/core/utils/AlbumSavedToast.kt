package com.briralio.yunyubizhiapp.core.utils

import common.ToastUtils

suspend fun showAlbumSavedToast() {
    // Runs in the caller's context with no switch to Dispatchers.Main.
    ToastUtils.showToast("图片已保存到相册")
}

package com.briralio.yunyubizhiapp.core.utils

import common.ToastUtils

suspend fun showAlbumSavedToastAgain() {
    // Same message as showAlbumSavedToast, also with no dispatcher switch.
    ToastUtils.showToast("图片已保存到相册")
}

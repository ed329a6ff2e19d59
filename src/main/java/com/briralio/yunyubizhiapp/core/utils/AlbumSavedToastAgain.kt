/*
 * Shows the same fixed short toast text as showAlbumSavedToast, via ToastUtils.
 */
package com.briralio.yunyubizhiapp.core.utils

import com.blankj.utilcode.util.ToastUtils

suspend fun showAlbumSavedToastAgain() {
    ToastUtils.showShort("图片已保存到相册")
}

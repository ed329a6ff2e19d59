/*
 * Shows one fixed short toast message through ToastUtils for coroutine callers.
 */
package com.briralio.yunyubizhiapp.core.utils

import com.blankj.utilcode.util.ToastUtils

suspend fun showAlbumSavedToast() {
    ToastUtils.showShort("图片已保存到相册")
}

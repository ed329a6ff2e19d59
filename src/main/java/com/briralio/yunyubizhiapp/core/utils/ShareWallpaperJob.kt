/*
 * Downloads an image URL to a cache file and opens the system share chooser for it as a JPEG
 * through a FileProvider content URI. The download runs on the caller's context, while URI
 * creation and startActivity run on the main dispatcher. The cache file is deleted on the main
 * looper 30 seconds later, which gives the receiving app time to read it. Any exception ends in a
 * toast that carries its message.
 */
package com.briralio.yunyubizhiapp.core.utils

import android.content.Intent
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Share wallpaper
 */
suspend fun shareWallpaperJob(
    activity: FragmentActivity,
    url: String
) {
    try {
        withContext(Dispatchers.Main) {
            ToastUtils.showShort("正在准备分享...")
        }
        
        // Download to cache
        val cacheFilePath = DownloadUtil.downloadToCache(activity, url)
        
        if (cacheFilePath.isNullOrEmpty()) {
            withContext(Dispatchers.Main) {
                ToastUtils.showShort("分享失败：图片下载失败")
            }
            return
        }
        
        val file = File(cacheFilePath)
        // A path can come back non-empty yet name no file, so existence is checked before a URI is
        // built.
        if (!file.exists()) {
            withContext(Dispatchers.Main) {
                ToastUtils.showShort("分享失败：图片下载失败")
            }
            return
        }
        
        // getUriForFile needs a provider whose authority is packageName plus ".fileprovider";
        // otherwise it throws into the catch below.
        withContext(Dispatchers.Main) {
            // Create FileProvider URI
            val shareFileUri = FileProvider.getUriForFile(
                activity,
                activity.packageName + ".fileprovider",
                file
            )
            
            // Share image
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "image/jpeg"
                putExtra(Intent.EXTRA_STREAM, shareFileUri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            
            activity.startActivity(Intent.createChooser(shareIntent, "分享壁纸"))
        }
        
        // Delete temp file after 30 seconds
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
            try {
                if (file.exists()) {
                    file.delete()
                }
            } catch (e: Exception) {
                // Ignore cleanup errors
            }
        }, 30000)
        
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            ToastUtils.showShort("分享失败：${e.message}")
        }
    }
}

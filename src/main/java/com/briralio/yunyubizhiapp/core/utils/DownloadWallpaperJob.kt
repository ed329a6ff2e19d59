/*
 * Downloads an image URL into a cache file, copies it to the album as jpg, deletes the cache copy,
 * and records the URL when the save succeeds. Toasts switch to the main dispatcher, while
 * DownloadUtil calls run on the caller's context. Returns true only when the album save succeeds.
 */
package com.briralio.yunyubizhiapp.core.utils

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Download wallpaper to album
 */
suspend fun downloadWallpaperJob(
    activity: FragmentActivity,
    url: String
): Boolean {
    return try {
        // Show start toast on main thread
        withContext(Dispatchers.Main) {
            ToastUtils.showShort("开始下载...")
        }
        
        // Download to cache
        val cacheFilePath = DownloadUtil.downloadToCache(activity, url)
        
        // A null or empty path means the download failed, so nothing is saved or recorded.
        if (cacheFilePath.isNullOrEmpty()) {
            withContext(Dispatchers.Main) {
                ToastUtils.showShort("下载失败")
            }
            return false
        }
        
        // Save to album
        val success = DownloadUtil.saveToAlbum(activity, cacheFilePath, "jpg")
        
        // Delete cache file
        try {
            // Cleanup runs whether or not the save succeeded, and its failures never change the
            // result.
            val cacheFile = File(cacheFilePath)
            if (cacheFile.exists()) {
                cacheFile.delete()
            }
        } catch (e: Exception) {
            // Ignore cleanup errors
        }
        
        if (success) {
            // Save download record
            DownloadUtil.saveDownloadRecord(url)
        }
        
        success
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            ToastUtils.showShort("下载异常")
        }
        false
    }
}

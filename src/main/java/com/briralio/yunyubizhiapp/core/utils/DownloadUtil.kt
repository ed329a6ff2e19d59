/*
 * Downloads images over HTTP into the app's cache, copies cached files into a shared Pictures
 * album, keeps a capped JSON list of download records, and shares downloaded images through a
 * chooser. downloadToCache and downloadWallpaper both stream a URL into a cache file under a
 * 60-second total budget and return its path or null. saveToAlbum and shareWallpaper then work
 * from such a path, and shareWallpaper downloads one first itself. Each method catches its own
 * exceptions and returns null, false or nothing instead of throwing.
 */
package com.briralio.yunyubizhiapp.core.utils

import android.content.ContentValues
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.briralio.yunyubizhiapp.core.storage.StorageManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import common.DownloadRecord
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DownloadUtil {

    /**
     * One Gson instance both parses and writes the record list in saveDownloadRecord.
     */
    private val gson = Gson()

    /**
     * Download a file to the app cache directory (runs on caller's thread — call from IO).
     * Returns the absolute file path, or null on failure.
     */
    fun downloadToCache(activity: FragmentActivity, url: String): String? {
        return try {
            // Taken before connecting, so the 60-second budget in the copy loop covers connection
            // setup as well as the transfer.
            val startTime = System.currentTimeMillis()
            // The name is stamped to the millisecond and always ends in .jpg, whatever the server
            // sends.
            val fileName = "temp_${System.currentTimeMillis()}.jpg"

            val cacheDir = File(activity.cacheDir, "shared_images")
            if (!cacheDir.exists()) cacheDir.mkdirs()
            val targetFile = File(cacheDir, fileName)

            val connection = URL(url).openConnection() as HttpURLConnection
            // Each connect or single read may block up to 30 seconds on its own; the overall limit
            // is enforced separately in the copy loop.
            connection.connectTimeout = 30_000
            connection.readTimeout = 30_000
            connection.connect()

            // Any final status other than 200 ends the download with null before the target file
            // is ever opened.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                connection.disconnect()
                return null
            }

            connection.inputStream.buffered().use { input ->
                FileOutputStream(targetFile).buffered().use { output ->
                    val buffer = ByteArray(4096)
                    var bytesRead: Int
                    // Reads up to 4096 bytes at a time until the stream reports end (-1).
                    while (input.read(buffer).also { bytesRead = it } != -1) {
                        // Elapsed time is checked before each chunk is written: a chunk arriving
                        // 61 000 ms after startTime makes the method delete the partial file and
                        // return null.
                        if (System.currentTimeMillis() - startTime > 60_000) {
                            targetFile.delete()
                            return null
                        }
                        output.write(buffer, 0, bytesRead)
                    }
                    output.flush()
                }
            }
            connection.disconnect()

            // A 200 response with an empty body leaves a zero-length file, which is removed and
            // reported as null.
            if (targetFile.length() == 0L) {
                targetFile.delete()
                return null
            }

            targetFile.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Save a download record to local storage, newest first, keeping at most 50 records.
     */
    suspend fun saveDownloadRecord(recordKey: String) {
        try {
            val json = StorageManager.getDownloadRecords()
            val type = object : TypeToken<MutableList<DownloadRecord>>() {}.type
            // If parsing throws or yields null, an empty list is used, so the next write replaces
            // the stored value.
            val list = try {
                gson.fromJson<MutableList<DownloadRecord>>(json, type) ?: mutableListOf()
            } catch (e: Exception) {
                mutableListOf()
            }
            // A key that is already present leaves the list untouched, so that entry keeps its
            // first timestamp and position instead of moving to the front.
            if (list.any { it.key == recordKey }) return
            // The timestamp is formatted in the device's default locale and stored as text.
            val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
            list.add(0, DownloadRecord(recordKey, now))
            // If the stored list held at most 50 entries, one removal restores the cap: 50 plus
            // the new entry gives 51, and the oldest, last entry is dropped.
            if (list.size > 50) {
                list.removeAt(list.lastIndex)
            }
            val updated = gson.toJson(list)
            StorageManager.setDownloadRecords(updated)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Save a cached file to the system Albums using MediaStore.
     * Returns true on success.
     */
    suspend fun saveToAlbum(activity: FragmentActivity, filePath: String, extension: String): Boolean {
        return try {
            val sourceFile = File(filePath)
            // A missing source file returns false before the try body can show any toast.
            if (!sourceFile.exists()) return false

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Android 9 及以下：直接写入 Pictures 公共目录 + 通知媒体库扫描
                val albumDir = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "云屿壁纸"
                )
                if (!albumDir.exists()) albumDir.mkdirs()

                val destFile = File(albumDir, "wallpaper_${System.currentTimeMillis()}.$extension")
                // copyTo does not overwrite, so an existing file with this millisecond name
                // throws, and the outer catch reports failure.
                sourceFile.copyTo(destFile)

                // The scan broadcast is what makes the copied file show up in gallery apps without
                // waiting for a later media scan.
                activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
                    data = android.net.Uri.fromFile(destFile)
                })
                // The toast is posted on the Main dispatcher because the caller may be running on
                // a background one.
                withContext(Dispatchers.Main) {
                    ToastUtils.showLong("已保存到相册/云屿壁纸")
                }
            } else {
                // Android 10+：使用 MediaStore
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, "wallpaper_${System.currentTimeMillis()}.$extension")
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/云屿壁纸")
                    // IS_PENDING set to 1 keeps the new entry hidden from other apps until its
                    // bytes are written.
                    put(MediaStore.Images.Media.IS_PENDING, 1)
                }

                val resolver = activity.contentResolver
                // A null URI means the insert was refused, and false is returned without a toast.
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    ?: return false

                try {
                    resolver.openOutputStream(uri)?.use { output ->
                        sourceFile.inputStream().use { input ->
                            input.copyTo(output)
                        }
                    }
                } catch (e: Exception) {
                    // The hidden, unfinished entry is removed before the failure is reported.
                    resolver.delete(uri, null, null)
                    throw e
                }

                // Clearing the values first means the update changes only IS_PENDING, which
                // publishes the finished image.
                values.clear()
                values.put(MediaStore.Images.Media.IS_PENDING, 0)
                resolver.update(uri, values, null, null)

                withContext(Dispatchers.Main) {
                    ToastUtils.showLong("已保存到相册/云屿壁纸")
                }
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                ToastUtils.showLong("保存失败，请检查存储权限")
            }
            false
        }
    }

    /**
     * Download image and save to app cache directory.
     * Returns the saved file path, or null on failure.
     */
    suspend fun downloadWallpaper(
        activity: FragmentActivity,
        url: String
    ): String? = withContext(Dispatchers.IO) {
        // The whole body runs on IO, so callers may invoke this from the main thread.
        try {
            val startTime = System.currentTimeMillis()
            val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
            val timestamp = dateFormat.format(Date())
            val extension = url.substringBefore("?").substringAfterLast("/").substringAfterLast(".", "").ifEmpty { "jpg" }
            // The name is stamped only to the second, so two downloads with the same extension
            // within one second write to the same file.
            val fileName = "wallpaper_$timestamp.$extension"

            // Save to app cache directory
            val targetFile = File(activity.cacheDir, fileName)

            // Stream copy with 1-minute timeout
            val connection = URL(url).openConnection()
            connection.connectTimeout = 30_000
            connection.readTimeout = 30_000

            // For HTTP connections, getInputStream throws on error statuses, and the catch turns
            // that into null.
            connection.getInputStream().buffered().use { input ->
                targetFile.outputStream().buffered().use { output ->
                    val buffer = ByteArray(4096)
                    var bytesRead: Int
                    while (input.read(buffer).also { bytesRead = it } != -1) {
                        // Timeout check
                        if ((System.currentTimeMillis() - startTime) > 60_000) {
                            targetFile.delete()
                            return@withContext null
                        }
                        output.write(buffer, 0, bytesRead)
                    }
                }
            }

            // Verify file
            if (targetFile.length() == 0L) {
                targetFile.delete()
                return@withContext null
            }

            targetFile.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Share wallpaper to another app.
     */
    suspend fun shareWallpaper(activity: FragmentActivity, url: String) {
        withContext(Dispatchers.IO) {
            // Download to cache dir, then share
            try {
                // A null path shows the failure toast and leaves the IO block early.
                val filePath = downloadWallpaper(activity, url) ?: run {
                    ToastUtils.showShort("分享失败")
                    return@withContext
                }
                val file = File(filePath)
                // The authority must match a FileProvider declared as packageName.provider whose
                // paths include cacheDir; otherwise getUriForFile throws and the catch reports
                // failure.
                val uri = FileProvider.getUriForFile(
                    activity,
                    "${activity.packageName}.provider",
                    file
                )
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "image/*"
                    putExtra(Intent.EXTRA_STREAM, uri)
                    // Lets the app picked in the chooser read the content URI without needing
                    // storage permission of its own.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                activity.startActivity(
                    Intent.createChooser(shareIntent, "分享壁纸").apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                )
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("分享失败")
            }
        }
    }
}

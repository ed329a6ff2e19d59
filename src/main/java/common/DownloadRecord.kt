package common

/**
 * 下载记录：图片地址与下载时间
 */
data class DownloadRecord(val key: String, val time: String)

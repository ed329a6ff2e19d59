/*
 * Captures the MutableList<DownloadRecord> generic type so Gson can deserialize such lists.
 */
package com.briralio.yunyubizhiapp.core.utils

import com.google.gson.reflect.TypeToken
import common.DownloadRecord

class DownloadRecordTypeToken : TypeToken<MutableList<DownloadRecord>>()

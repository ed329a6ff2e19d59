/*
 * Writes the download records, passed in as a single string, under their key, overwriting whatever
 * was stored there before.
 */
package com.briralio.yunyubizhiapp.core.storage

import androidx.datastore.preferences.core.MutablePreferences

private class SetDownloadRecordsEdit(private val downloadRecords: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs.set(StorageManager.downloadRecordsKey, downloadRecords)
    }
}

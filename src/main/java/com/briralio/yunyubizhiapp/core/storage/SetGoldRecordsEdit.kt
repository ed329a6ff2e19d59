/*
 * Writes the gold records, passed in as a single string, under their key, overwriting the
 * previously stored value.
 */
package com.briralio.yunyubizhiapp.core.storage

import androidx.datastore.preferences.core.MutablePreferences

private class SetGoldRecordsEdit(private val goldRecords: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs.set(StorageManager.goldRecordsKey, goldRecords)
    }
}

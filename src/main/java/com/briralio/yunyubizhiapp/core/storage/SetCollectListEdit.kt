/*
 * Writes the collect list, passed in as a single string, under its key, overwriting whatever was
 * stored before.
 */
package com.briralio.yunyubizhiapp.core.storage

import androidx.datastore.preferences.core.MutablePreferences

private class SetCollectListEdit(private val collectList: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs.set(StorageManager.collectListKey, collectList)
    }
}

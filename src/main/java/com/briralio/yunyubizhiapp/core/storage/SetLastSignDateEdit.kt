/*
 * Stores the given last sign date string unchanged under its key; no parsing or format check
 * happens here.
 */
package com.briralio.yunyubizhiapp.core.storage

import androidx.datastore.preferences.core.MutablePreferences

private class SetLastSignDateEdit(private val lastSignDate: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs.set(StorageManager.lastSignDateKey, lastSignDate)
    }
}

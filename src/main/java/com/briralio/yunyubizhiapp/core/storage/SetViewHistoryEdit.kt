/*
 * Resets the view history to the fixed text "[]" under its key, discarding whatever history was
 * stored before.
 */
package com.briralio.yunyubizhiapp.core.storage

import androidx.datastore.preferences.core.MutablePreferences

private class SetViewHistoryEdit : suspend (MutablePreferences) -> Unit {
    val viewHistory: String = "[]"
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs.set(StorageManager.viewHistoryKey, viewHistory)
    }
}

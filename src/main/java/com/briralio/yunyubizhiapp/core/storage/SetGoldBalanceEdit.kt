/*
 * Saves the gold balance as text, so an Int of 250 is stored as the string "250".
 */
package com.briralio.yunyubizhiapp.core.storage

import androidx.datastore.preferences.core.MutablePreferences

private class SetGoldBalanceEdit(private val goldBalance: Int) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs.set(StorageManager.goldBalanceKey, goldBalance.toString())
    }
}

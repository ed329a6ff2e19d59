/*
 * Stores the given city string under the selected city key, replacing any previously selected city
 * in the preferences.
 */
package com.briralio.yunyubizhiapp.core.storage

import androidx.datastore.preferences.core.MutablePreferences

private class SetSelectedCityEdit(private val selectedCity: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs.set(StorageManager.selectedCityKey, selectedCity)
    }
}

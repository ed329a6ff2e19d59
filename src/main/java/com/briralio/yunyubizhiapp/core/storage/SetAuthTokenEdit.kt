/*
 * Stores the given token string under the auth token key, replacing any earlier value in the
 * preferences.
 */
package com.briralio.yunyubizhiapp.core.storage

import androidx.datastore.preferences.core.MutablePreferences

private class SetAuthTokenEdit(private val token: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs.set(StorageManager.authTokenKey, token)
    }
}

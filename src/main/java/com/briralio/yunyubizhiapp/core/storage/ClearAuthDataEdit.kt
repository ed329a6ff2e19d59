/*
 * Removes the stored auth token, user and logged-in flag from a DataStore preferences edit,
 * leaving all other keys untouched.
 */
package com.briralio.yunyubizhiapp.core.storage

import androidx.datastore.preferences.core.MutablePreferences

private class ClearAuthDataEdit : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs.remove(StorageManager.authTokenKey)
        prefs.remove(StorageManager.authUserKey)
        prefs.remove(StorageManager.authLoggedInKey)
    }
}

/*
 * Sets the logged-in flag by writing the Boolean true as the string "true", since the key holds
 * text.
 */
package com.briralio.yunyubizhiapp.core.storage

import androidx.datastore.preferences.core.MutablePreferences

private class SetLoggedInEdit : suspend (MutablePreferences) -> Unit {
    val loggedIn: Boolean = true
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs.set(StorageManager.authLoggedInKey, loggedIn.toString())
    }
}

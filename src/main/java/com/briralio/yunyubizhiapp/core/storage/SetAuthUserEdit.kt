/*
 * Stores the given user string under the auth user key, replacing any earlier value in the
 * preferences.
 */
package com.briralio.yunyubizhiapp.core.storage

import androidx.datastore.preferences.core.MutablePreferences

private class SetAuthUserEdit(private val user: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs.set(StorageManager.authUserKey, user)
    }
}

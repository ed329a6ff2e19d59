/*
 * Writes the agreement key as the string "1", because the integer field is converted to text
 * before storing.
 */
package com.briralio.yunyubizhiapp.core.storage

import androidx.datastore.preferences.core.MutablePreferences

private class SetAgreementEdit : suspend (MutablePreferences) -> Unit {
    val agreedValue: Int = 1
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs.set(StorageManager.agreementKey, agreedValue.toString())
    }
}

package o

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * 全局 DataStore（StorageManager 使用）
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore("yunyu_store")

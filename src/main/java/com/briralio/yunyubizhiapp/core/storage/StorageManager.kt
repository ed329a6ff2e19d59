/*
 * Stores app settings and user data as string values in a Preferences DataStore taken from
 * appContext. Reads take the current snapshot with data.first(), and writes go through edit. Every
 * call goes through getContext, so appContext must be set before any method runs. Lists are kept
 * as JSON text that defaults to "[]" when absent, and numbers are stored as text and parsed back,
 * falling back to 0. Gold records form a newest-first list serialized with Gson, and addGoldRecord
 * runs one addition at a time under a mutex.
 */
package com.briralio.yunyubizhiapp.core.storage

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import common.GoldRecord
import o.dataStore

/**
 * 全局 DataStore 管理器
 *
 * 所有存储键定义在此，业务层只管调用 get/set 方法。
 */
object StorageManager {
    /**
     * Stays null until assigned from outside, and while it is null every accessor throws through
     * getContext.
     */
    var appContext: Context? = null

    // ==================== Key 定义 ====================

    internal val agreementKey = stringPreferencesKey("isAgreement")
    internal val authTokenKey = stringPreferencesKey("auth_token")
    internal val authUserKey = stringPreferencesKey("auth_user")
    internal val authLoggedInKey = stringPreferencesKey("auth_logged_in")
    internal val collectListKey = stringPreferencesKey("collectList")
    internal val viewHistoryKey = stringPreferencesKey("viewHistory")
    internal val downloadRecordsKey = stringPreferencesKey("downloadRecords")
    private val enableRecommend = stringPreferencesKey("enableRecommend")
    private val collectionGroupsKey = stringPreferencesKey("collectionGroups")
    internal val selectedCityKey = stringPreferencesKey("selected_city")

    // ==================== 金币系统 Key ====================
    internal val goldBalanceKey = stringPreferencesKey("gold_balance")
    internal val goldRecordsKey = stringPreferencesKey("gold_records")
    internal val lastSignDateKey = stringPreferencesKey("last_sign_date")

    // ==================== 协议与推荐开关 ====================

    suspend fun setAgreement() {
        // The flag is stored as the text "1", so getAgreement returns 1 after this call.
        getContext().dataStore.edit { it[agreementKey] = "1" }
    }

    suspend fun getAgreement(): Int {
        val value = getContext().dataStore.data.first()[agreementKey]
        // A missing or non-numeric value yields 0, so 0 means the agreement has not been recorded.
        return value?.toIntOrNull() ?: 0
    }

    // ==================== 登录状态 ====================

    suspend fun setLoggedIn() {
        // The flag is text, and isLoggedIn only accepts the exact string "true".
        getContext().dataStore.edit { it[authLoggedInKey] = "true" }
    }

    suspend fun getAuthToken(): String {
        return getContext().dataStore.data.first()[authTokenKey] ?: ""
    }

    suspend fun setAuthToken(token: String) {
        getContext().dataStore.edit { it[authTokenKey] = token }
    }

    suspend fun getAuthUser(): String {
        return getContext().dataStore.data.first()[authUserKey] ?: ""
    }

    suspend fun setAuthUser(user: String) {
        getContext().dataStore.edit { it[authUserKey] = user }
    }

    suspend fun isLoggedIn(): Boolean {
        return getContext().dataStore.data.first()[authLoggedInKey] == "true"
    }

    /**
     * All three keys are removed in one edit, so they disappear together, and agreement, lists and
     * gold data are kept.
     */
    suspend fun clearAuthData() {
        getContext().dataStore.edit { prefs ->
            prefs.remove(authTokenKey)
            prefs.remove(authUserKey)
            prefs.remove(authLoggedInKey)
        }
    }

    // ==================== 收藏列表 ====================

    suspend fun getCollectList(): String {
        // Defaulting to the JSON empty array lets callers parse the result without a null check.
        return getContext().dataStore.data.first()[collectListKey] ?: "[]"
    }

    suspend fun setCollectList(collectList: String) {
        getContext().dataStore.edit { it[collectListKey] = collectList }
    }

    // ==================== 收藏组 ====================

    suspend fun getCollectionGroups(): String {
        return getContext().dataStore.data.first()[collectionGroupsKey] ?: "[]"
    }

    suspend fun setDownloadRecords(downloadRecords: String) {
        getContext().dataStore.edit { it[downloadRecordsKey] = downloadRecords }
    }

    suspend fun getDownloadRecords(): String {
        return getContext().dataStore.data.first()[downloadRecordsKey] ?: "[]"
    }

    /**
     * Takes no argument and always writes "[]", so it clears the history rather than saving one.
     */
    suspend fun setViewHistory() {
        getContext().dataStore.edit { it[viewHistoryKey] = "[]" }
    }

    suspend fun getViewHistory(): String {
        return getContext().dataStore.data.first()[viewHistoryKey] ?: "[]"
    }

    suspend fun setSelectedCity(city: String) {
        getContext().dataStore.edit { it[selectedCityKey] = city }
    }

    suspend fun getSelectedCity(): String {
        return getContext().dataStore.data.first()[selectedCityKey] ?: ""
    }

    // ==================== 内部工具 ====================

    fun getContext(): Context {
        // The single gate to the DataStore: a null appContext becomes an IllegalStateException
        // here instead of a NullPointerException later.
        return appContext ?: throw IllegalStateException("StorageManager not initialized. Call init() first.")
    }

    // ==================== 金币系统 ====================

    suspend fun getGoldBalance(): Int {
        // Missing or unparsable text counts as a balance of 0.
        val value = getContext().dataStore.data.first()[goldBalanceKey]
        return value?.toIntOrNull() ?: 0
    }

/**
     * Add gold to balance
     */
    suspend fun addGoldBalance(amount: Int) {
        // The balance is read and written in one edit, so two additions never read the same
        // balance. A missing or non-numeric value counts as 0, so stored "5" with amount 3
        // becomes "8". A negative amount lowers the balance.
        getContext().dataStore.edit { preferences ->
            val current = preferences[goldBalanceKey]?.toIntOrNull() ?: 0
            val newBalance = current + amount
            preferences[goldBalanceKey] = newBalance.toString()
        }
    }

suspend fun getGoldRecords(): List<GoldRecord> {
        val json = getContext().dataStore.data.first()[goldRecordsKey] ?: "[]"
        return try {
            // Gson needs the element type at runtime because generics are erased; without it the
            // entries would not be built as GoldRecord.
            val type = com.google.gson.reflect.TypeToken.getParameterized(
                MutableList::class.java,
                GoldRecord::class.java
            ).type
            // Gson returns null for the JSON literal null, so the elvis keeps the result non-null.
            com.google.gson.Gson().fromJson<List<GoldRecord>>(json, type) ?: emptyList()
        } catch (e: Exception) {
            // Malformed stored JSON is treated as having no records instead of failing the caller.
            emptyList()
        }
    }

    suspend fun getGoldRecordCount(): Int {
        // Parses the whole stored list just to count it.
        return getGoldRecords().size
    }

    /**
     * Null means no sign date has been stored, and the date text keeps whatever format the caller
     * passed in.
     */
    suspend fun getLastSignDate(): String? {
        return getContext().dataStore.data.first()[lastSignDateKey]
    }

    suspend fun setLastSignDate(date: String) {
        getContext().dataStore.edit { it[lastSignDateKey] = date }
    }

    // Held from reading the records to writing them, so two additions never overwrite each other.
    private val goldRecordsLock = Mutex()

    suspend fun addGoldRecord(record: GoldRecord): Unit = goldRecordsLock.withLock {
        val list = getGoldRecords().toMutableList()
        // Index 0 holds the newest record, so the oldest entry sits at lastIndex.
        list.add(0, record) // 新记录放最前面

        // 只保留最近 100 条记录
        if (list.size > 100) {
            // Removes only one entry per call: a stored list of 100 grows to 101 and drops its
            // oldest record, so it is back to 100.
            list.removeAt(list.lastIndex)
        }

        val type = com.google.gson.reflect.TypeToken.getParameterized(
            MutableList::class.java,
            GoldRecord::class.java
        ).type
        val json = com.google.gson.Gson().toJson(list, type)

        // Replaces the whole stored list with the serialized copy in one write.
        getContext().dataStore.edit { it[goldRecordsKey] = json }
    }
}

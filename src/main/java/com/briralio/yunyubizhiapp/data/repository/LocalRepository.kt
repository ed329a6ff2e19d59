/*
 * Keeps favourite ids, favourite groups, download records and view history as JSON strings in
 * StorageManager, converting them with the injected Gson on the IO dispatcher. Each read parses
 * the stored string and falls back to an empty list when parsing throws or yields null. Changes to
 * favourites load the whole list, edit it, and serialize the whole list back.
 */
package com.briralio.yunyubizhiapp.data.repository

import com.briralio.yunyubizhiapp.core.storage.StorageManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 本地数据仓储
 */
class LocalRepository(private val gson: Gson) {

    // 收藏相关
    suspend fun addCollect(id: String) = withContext(Dispatchers.IO) {
        val collects = getCollectList().toMutableList()
        // A duplicate id causes no write and does not move the id to the front.
        if (!collects.contains(id)) {
            // Newest first, so the oldest entry is at the end.
            collects.add(0, id)
            // 限制收藏数量为100
            if (collects.size > 100) {
                collects.removeAt(collects.lastIndex)
            }
            val json = gson.toJson(collects)
            StorageManager.setCollectList(json)
        }
    }

    suspend fun removeCollect(id: String) = withContext(Dispatchers.IO) {
        val collects = getCollectList().toMutableList()
        // The list is written back even when the id was absent.
        collects.remove(id)
        val json = gson.toJson(collects)
        StorageManager.setCollectList(json)
    }

    suspend fun isCollected(id: String): Boolean {
        return getCollectList().contains(id)
    }

    suspend fun getCollectList(): List<String> = withContext(Dispatchers.IO) {
        val json = StorageManager.getCollectList()
        try {
            gson.fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    // 收藏夹相关
    suspend fun getCollectionGroups(): List<Any> = withContext(Dispatchers.IO) {
        val json = StorageManager.getCollectionGroups()
        try {
            // Elements come back as Gson's generic types, such as maps and doubles, not typed
            // records.
            gson.fromJson<List<Any>>(json, object : TypeToken<List<Any>>() {}.type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    // 下载相关
    suspend fun getDownloadRecords(): List<Any> = withContext(Dispatchers.IO) {
        val json = StorageManager.getDownloadRecords()
        try {
            gson.fromJson<List<Any>>(json, object : TypeToken<List<Any>>() {}.type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    // 查看记录
    suspend fun getViewHistory(): List<String> = withContext(Dispatchers.IO) {
        val json = StorageManager.getViewHistory()
        try {
            gson.fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    suspend fun clearViewHistory() = withContext(Dispatchers.IO) {
        StorageManager.setViewHistory()
    }

    companion object {
        /**
         * Builds a new repository with its own Gson on every call.
         */
        fun getInstance(): LocalRepository = LocalRepository(Gson())
    }
}

/*
 * Turns three WallpaperApi calls into Kotlin Result values, so callers get either the payload list
 * or a failure. Each method runs its call through safeApiCall and then maps the outcome. An
 * ApiSuccess also needs an isSuccess body with non-null data. An ApiError's message becomes an
 * Exception, and an ApiException passes its exception through unchanged. The only state held is
 * the api instance.
 */
package com.briralio.yunyubizhiapp.data.repository

import com.briralio.yunyubizhiapp.core.network.NetworkClient
import com.briralio.yunyubizhiapp.core.network.safeApiCall
import com.briralio.yunyubizhiapp.data.api.WallpaperApi
import com.briralio.yunyubizhiapp.data.model.WallpaperImage
import com.briralio.yunyubizhiapp.data.model.WallpaperType
import kotlinx.coroutines.coroutineScope
import com.briralio.yunyubizhiapp.core.network.ApiError
import com.briralio.yunyubizhiapp.core.network.ApiException
import com.briralio.yunyubizhiapp.core.network.ApiSuccess

/**
 * 壁纸数据仓库
 * 统一封装 API 调用与结果解析
 */
class WallpaperRepository(
    private val api: WallpaperApi,
) {

    /**
     * 获取壁纸列表（分页）
     * @param category 分类
     * @param page 页码
     */
    suspend fun getList(category: String, page: Int): Result<List<WallpaperImage>> = coroutineScope {
        when (val r = safeApiCall { api.getList(type = category, page = page) }) {
            is ApiSuccess -> {
                val list = r.data
                // A transport-level success can still carry a body with isSuccess false or null
                // data, and either case becomes a failure. An empty list with isSuccess true still
                // counts as success.
                if (list.isSuccess && list.data != null) {
                    Result.success(list.data)
                } else {
                    // When the server sends no msg, the fixed fallback text becomes the exception
                    // message.
                    Result.failure(Exception(list.msg ?: "获取列表失败"))
                }
            }
            is ApiError -> Result.failure(Exception(r.message))
            is ApiException -> Result.failure(r.exception)
        }
    }

    /**
     * 获取随机壁纸
     */
    suspend fun getRand(): Result<List<WallpaperImage>> = coroutineScope {
        when (val r = safeApiCall { api.getRand() }) {
            is ApiSuccess -> {
                val list = r.data
                if (list.isSuccess && list.data != null) {
                    Result.success(list.data)
                } else {
                    Result.failure(Exception(list.msg ?: "获取随机壁纸失败"))
                }
            }
            is ApiError -> Result.failure(Exception(r.message))
            is ApiException -> Result.failure(r.exception)
        }
    }

    /**
     * 获取分类集合
     * @param typeId 类型 id
     */
    suspend fun getType(typeId: Int): Result<List<WallpaperType>> = coroutineScope {
        // typeId goes out as the page argument, converted to text, so 3 is sent as "3".
        when (val r = safeApiCall { api.getType(page = typeId.toString()) }) {
            is ApiSuccess -> {
                val list = r.data
                if (list.isSuccess && list.data != null) {
                    Result.success(list.data)
                } else {
                    Result.failure(Exception(list.msg ?: "获取分类失败"))
                }
            }
            is ApiError -> Result.failure(Exception(r.message))
            is ApiException -> Result.failure(r.exception)
        }
    }

    companion object {
        /**
         * Each call builds a new repository with a newly created service rather than returning a
         * shared instance.
         */
        fun getInstance(): WallpaperRepository =
            WallpaperRepository(NetworkClient.createService(WallpaperApi::class.java, false) as WallpaperApi)
    }
}

/*
 * Declares the Retrofit calls for wallpaper data: overall statistics, categories, paged image
 * lists per category, random images and user info. Every call suspends and returns a Response
 * wrapping ObjectResponse for a single payload or ListResponse for lists, so the caller checks
 * status and envelope before use.
 */
package com.briralio.yunyubizhiapp.data.api

import com.briralio.yunyubizhiapp.data.model.ListResponse
import com.briralio.yunyubizhiapp.data.model.ObjectResponse
import com.briralio.yunyubizhiapp.data.model.StatisticsData
import com.briralio.yunyubizhiapp.data.model.WallpaperImage
import com.briralio.yunyubizhiapp.data.model.WallpaperType
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface WallpaperApi {

    @GET("/api/wallpaper/getStatistics")
    suspend fun getStatistics(): Response<ObjectResponse<StatisticsData>>

    @GET("/api/wallpaper/getType")
    suspend fun getType(@Query("page") page: String): Response<ListResponse<List<WallpaperType>>>

    @GET("/api/wallpaper/getList")
    suspend fun getList(
        @Query("type") type: String,
        @Query("p") page: Int
    ): Response<ListResponse<List<WallpaperImage>>>

    @GET("/api/wallpaper/getRand")
    suspend fun getRand(): Response<ListResponse<List<WallpaperImage>>>

    /**
     * The pcode value is sent as a query parameter, and the returned payload is untyped Any.
     */
    @GET("/api/wallpaper/getUserInfo")
    suspend fun getUserInfo(@Query("pcode") pcode: String): Response<ObjectResponse<Any>>
}

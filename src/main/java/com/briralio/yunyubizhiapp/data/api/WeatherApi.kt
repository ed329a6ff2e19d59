/*
 * Declares the Retrofit calls for weather and location: current conditions, a 15-day and a 24-hour
 * forecast by city, the area tree, and location lookup. All suspend and return the raw Response,
 * so HTTP status and envelope must be checked by the caller.
 */
package com.briralio.yunyubizhiapp.data.api

import com.briralio.yunyubizhiapp.data.model.AreaItem
import com.briralio.yunyubizhiapp.data.model.DailyWeather
import com.briralio.yunyubizhiapp.data.model.HourlyWeather
import com.briralio.yunyubizhiapp.data.model.ListResponse
import com.briralio.yunyubizhiapp.data.model.LocationResponse
import com.briralio.yunyubizhiapp.data.model.WeatherNowResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface WeatherApi {
    @GET("/api/weather/now")
    suspend fun getWeatherNow(@Query("city") city: String?): Response<WeatherNowResponse>

    @GET("/api/weather/day15")
    suspend fun getDay15(@Query("city") city: String?): Response<ListResponse<List<DailyWeather>>>

    @GET("/api/weather/hour24")
    suspend fun getHour24(@Query("city") city: String?): Response<ListResponse<List<HourlyWeather>>>

    @GET("/api/weather/area")
    suspend fun getArea(): Response<ListResponse<List<AreaItem>>>

    @GET("/api/weather/getIp")
    suspend fun getLocation(): Response<LocationResponse>

    /**
     * This hits the same getIp path as getLocation but adds lat and lon query parameters, for
     * callers that already have coordinates.
     */
    @GET("/api/weather/getIp")
    suspend fun getLocationByCoords(
        @Query("lat") lat: Double,
        @Query("lon") lon: Double
    ): Response<LocationResponse>
}

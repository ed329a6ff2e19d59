/*
 * Wraps each WeatherApi call in safeApiCall and turns its ApiSuccess, ApiError or ApiException
 * outcome into a Kotlin Result. The two location methods always return success: getCityByLocation
 * falls back to getLocation, which falls back to a fixed city name, so one coordinate lookup can
 * make two network calls. The forecast and current-weather methods instead return a failure
 * carrying the server text or the caught exception.
 */
package com.briralio.yunyubizhiapp.data.repository

import com.briralio.yunyubizhiapp.core.network.NetworkClient
import com.briralio.yunyubizhiapp.core.network.safeApiCall
import com.briralio.yunyubizhiapp.data.api.WeatherApi
import com.briralio.yunyubizhiapp.data.model.DailyWeather
import com.briralio.yunyubizhiapp.data.model.HourlyWeather
import com.briralio.yunyubizhiapp.data.model.ListResponse
import com.briralio.yunyubizhiapp.data.model.LocationResponse
import com.briralio.yunyubizhiapp.data.model.WeatherNowData
import com.briralio.yunyubizhiapp.data.model.WeatherNowResponse
import kotlinx.coroutines.coroutineScope
import com.briralio.yunyubizhiapp.core.network.ApiError
import com.briralio.yunyubizhiapp.core.network.ApiException
import com.briralio.yunyubizhiapp.core.network.ApiSuccess

class WeatherRepository(
    private val api: WeatherApi
) {

    // Any failure of the location lookup falls back to the default city.
    suspend fun getLocation(): Result<String> = coroutineScope {
        when (val result = safeApiCall { api.getLocation() }) {
            is ApiSuccess -> {
                val body = result.data
                if (body.isSuccess && body.data != null) {
                    Result.success(body.data.displayCity)
                } else {
                    Result.success("北京")
                }
            }
            is ApiError -> Result.success("北京")
            is ApiException -> Result.success("北京")
        }
    }

    /**
     * Latitude and longitude go to the API unchanged, with no range check here.
     */
    suspend fun getCityByLocation(lat: Double, lon: Double): Result<String> = coroutineScope {
        when (val result = safeApiCall { api.getLocationByCoords(lat, lon) }) {
            is ApiSuccess -> {
                val body = result.data
                if (body.isSuccess && body.data != null) {
                    Result.success(body.data.displayCity)
                } else {
                    // A response that arrives but reports failure or has no data is handled like a
                    // network error: the argument-free lookup is used instead.
                    getLocation()
                }
            }
            is ApiError -> getLocation()
            is ApiException -> getLocation()
        }
    }

    suspend fun getDay15(cityCode: String?): Result<List<DailyWeather>> = coroutineScope {
        when (val result = safeApiCall { api.getDay15(cityCode) }) {
            is ApiSuccess -> {
                val body = result.data
                if (body.isSuccess && body.data != null) {
                    Result.success(body.data)
                } else {
                    // A server-side refusal becomes a failure with the server's msg, or with fixed
                    // text when msg is null. Callers cannot tell it from an ApiError failure by
                    // type.
                    Result.failure(Exception(body.msg ?: "获取15天天气失败"))
                }
            }
            is ApiError -> Result.failure(Exception(result.message))
            is ApiException -> Result.failure(result.exception)
        }
    }

    suspend fun getHour24(cityCode: String?): Result<List<HourlyWeather>> = coroutineScope {
        when (val result = safeApiCall { api.getHour24(cityCode) }) {
            is ApiSuccess -> {
                val body = result.data
                if (body.isSuccess && body.data != null) {
                    Result.success(body.data)
                } else {
                    Result.failure(Exception(body.msg ?: "获取24小时天气失败"))
                }
            }
            is ApiError -> Result.failure(Exception(result.message))
            is ApiException -> Result.failure(result.exception)
        }
    }

    suspend fun getWeatherNow(cityCode: String?): Result<WeatherNowData?> = coroutineScope {
        when (val result = safeApiCall { api.getWeatherNow(cityCode) }) {
            is ApiSuccess -> {
                val body = result.data
                // Unlike the list methods, data is not checked for null here, so a successful
                // reply without data gives Result.success(null). The error text comes from
                // message, not msg.
                if (body.isSuccess) {
                    Result.success(body.data)
                } else {
                    Result.failure(Exception(body.message ?: "获取天气失败"))
                }
            }
            is ApiError -> Result.failure(Exception(result.message))
            is ApiException -> Result.failure(result.exception)
        }
    }

    companion object {
        /**
         * Each call builds a new WeatherRepository, and no instance is kept here.
         */
        fun getInstance(): WeatherRepository =
            WeatherRepository(NetworkClient.createService(WeatherApi::class.java, false) as WeatherApi)
    }
}

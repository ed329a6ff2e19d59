package com.briralio.yunyubizhiapp.data.model

import com.google.gson.annotations.SerializedName

/**
 * 当前天气
 */
data class CurrentWeather(
    /** 天气现象 */
    @SerializedName("weather") val weather: String?,

    /** 当前温度 */
    @SerializedName("temperature") val temperature: String?,

    /** 天气代码 */
    @SerializedName("weather_code") val weatherCode: String?,

    /** 风向 */
    @SerializedName("wind_direction") val windDirection: String?,

    /** 风力 */
    @SerializedName("wind_power") val windPower: String?,

    /** 湿度 */
    @SerializedName("sd") val humidity: String?,

    /** 天气图标 */
    @SerializedName("weather_pic") val weatherPic: String?,

    /** 降水量 */
    @SerializedName("rain") val rain: String?,

    /** 详细空气质量 */
    @SerializedName("aqiDetail") val aqiDetail: AqiDetail?
)

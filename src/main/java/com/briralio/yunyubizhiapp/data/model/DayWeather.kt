package com.briralio.yunyubizhiapp.data.model

import com.google.gson.annotations.SerializedName

/**
 * 每日天气信息
 *
 * 包含白天天气、昼夜气温、白天风向、紫外线强度、气压及生活指数。
 */
data class DayWeather(
    /** 白天天气现象 */
    @SerializedName("day_weather") val dayWeather: String?,

    /** 白天气温 */
    @SerializedName("day_air_temperature") val dayAirTemperature: String?,

    /** 夜间气温 */
    @SerializedName("night_air_temperature") val nightAirTemperature: String?,

    /** 白天风向 */
    @SerializedName("day_wind_direction") val dayWindDirection: String?,

    /** 白天天气图标 */
    @SerializedName("day_weather_pic") val dayWeatherPic: String?,

    /** 紫外线强度 */
    @SerializedName("ziwaixian") val ziwaixian: String?,

    /** 气压 */
    @SerializedName("air_press") val airPress: String?,

    /** 生活指数 */
    @SerializedName("index") val index: LifeIndex?
)

package com.briralio.yunyubizhiapp.data.model

import com.google.gson.annotations.SerializedName

/**
 * 每日天气
 */
data class DailyWeather(
    /** 日期 */
    @SerializedName("date") val date: String?,

    /** 星期 */
    @SerializedName("week") val week: String?,

    /** 天气现象 */
    @SerializedName("phase") val phase: String?,

    /** 最高温度 */
    @SerializedName("Tmax") val tMax: Double?,

    /** 最低温度 */
    @SerializedName("Tmin") val tMin: Double?,

    /** 24h 风向 */
    @SerializedName("WindDirect24") val windDirect24: String?,

    /** 24h 风力 */
    @SerializedName("WindLevel24") val windLevel24: String?,

    /** 天气图标 */
    @SerializedName("icon") val icon: String?,

    /** 时间 */
    @SerializedName("time") val time: Int?
)

package com.briralio.yunyubizhiapp.data.model

import com.google.gson.annotations.SerializedName

/**
 * 逐时段天气数据
 */
data class HourlyWeather(
    /** 时段 */
    @SerializedName("time") val time: String?,

    /** 该时段温度 */
    @SerializedName("temperature") val temperature: Double?,

    /** 天气现象 */
    @SerializedName("phase") val phase: String?,

    /** 天气图标 */
    @SerializedName("icon") val icon: String?
)

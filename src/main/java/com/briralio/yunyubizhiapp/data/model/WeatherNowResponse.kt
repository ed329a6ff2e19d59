/*
 * Maps the raw current-weather JSON through Gson; success means code 1 together with a non-null
 * data payload.
 */
package com.briralio.yunyubizhiapp.data.model

import com.google.gson.annotations.SerializedName

/**
 * 实时天气原始响应
 */
data class WeatherNowResponse(
    @SerializedName("code") val code: Int?,
    @SerializedName("message") val message: String?,
    @SerializedName("data") val data: WeatherNowData?
) {
    val isSuccess: Boolean get() = code == 1 && data != null
}

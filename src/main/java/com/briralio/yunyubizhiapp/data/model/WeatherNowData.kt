/*
 * Gson model pairing the current weather, now, with two DayWeather entries keyed f1 and f2.
 */
package com.briralio.yunyubizhiapp.data.model

import com.google.gson.annotations.SerializedName

data class WeatherNowData(
    @SerializedName("now") val now: CurrentWeather?,
    @SerializedName("f1") val f1: DayWeather?,
    @SerializedName("f2") val f2: DayWeather?
)

/*
 * Groups nine IndexItem entries under fixed JSON keys, so one Gson parse of the index object
 * yields every entry at once.
 */
package com.briralio.yunyubizhiapp.data.model

import com.google.gson.annotations.SerializedName

data class LifeIndex(
    @SerializedName("clothes") val clothes: IndexItem?,
    @SerializedName("dy") val dy: IndexItem?,
    @SerializedName("travel") val travel: IndexItem?,
    @SerializedName("wash_car") val washCar: IndexItem?,
    @SerializedName("aqi") val aqi: IndexItem?,
    @SerializedName("uv") val uv: IndexItem?,
    @SerializedName("beauty") val beauty: IndexItem?,
    @SerializedName("cold") val cold: IndexItem?,
    @SerializedName("cl") val cl: IndexItem?
)

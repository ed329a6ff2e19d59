package com.briralio.yunyubizhiapp.data.model

import com.google.gson.annotations.SerializedName

/**
 * 空气质量详情
 */
data class AqiDetail(
    @SerializedName("aqi")
    val aqi: Int?,

    @SerializedName("quality")
    val quality: String?
)

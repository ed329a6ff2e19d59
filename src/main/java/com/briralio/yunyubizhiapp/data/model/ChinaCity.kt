package com.briralio.yunyubizhiapp.data.model

import com.google.gson.annotations.SerializedName

/**
 * 城市地级市
 */
data class ChinaCity(
    @SerializedName("n")
    val name: String,

    @SerializedName("i")
    val id: String,

    @SerializedName("d")
    val districts: List<ChinaDistrict>
)

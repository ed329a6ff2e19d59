package com.briralio.yunyubizhiapp.data.model

import com.google.gson.annotations.SerializedName

/**
 * 城市县/区
 */
data class ChinaDistrict(
    @SerializedName("n")
    val name: String,

    @SerializedName("i")
    val id: String
)

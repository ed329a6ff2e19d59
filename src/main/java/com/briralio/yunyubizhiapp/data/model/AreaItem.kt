package com.briralio.yunyubizhiapp.data.model

import com.google.gson.annotations.SerializedName

/**
 * 行政区域项
 */
data class AreaItem(
    @SerializedName("name")
    val name: String,

    @SerializedName("id")
    val id: String?,

    @SerializedName("children")
    val children: List<AreaItem>?
)

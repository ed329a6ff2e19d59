package com.briralio.yunyubizhiapp.data.model

import com.google.gson.annotations.SerializedName

/** 记录用户操作请求参数 */
data class RecordActionRequest(
    @SerializedName("action") val action: String,
    @SerializedName("target") val target: String? = null
)

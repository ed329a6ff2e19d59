package com.briralio.yunyubizhiapp.data.model

import com.google.gson.annotations.SerializedName

// 发送验证码响应
data class SendCodeResponse(
    @SerializedName("success") val success: Boolean?,
    @SerializedName("code") val code: Int?,
    @SerializedName("msg") val msg: String?
)

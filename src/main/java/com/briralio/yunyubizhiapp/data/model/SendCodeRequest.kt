package com.briralio.yunyubizhiapp.data.model

import com.google.gson.annotations.SerializedName

// 发送验证码请求参数
data class SendCodeRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("package_name") val packageName: String = "com.briralio.yunyubizhiapp"
)

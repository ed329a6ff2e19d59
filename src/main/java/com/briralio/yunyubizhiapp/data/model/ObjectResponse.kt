/*
 * Gson envelope generic over payload type T.
 */
package com.briralio.yunyubizhiapp.data.model

import com.google.gson.annotations.SerializedName

/**
 * 单个对象响应（{code, msg, data} 格式）
 */
data class ObjectResponse<T>(
    @SerializedName("code") val code: Int?,
    @SerializedName("msg") val msg: String?,
    @SerializedName("data") val data: T?
) {
    /**
     * Needs code 1 and non-null data; code 1 alone gives false.
     */
    val isSuccess: Boolean get() = code == 1 && data != null
}

/*
 * Generic Gson envelope holding a status code, a message and a payload of type T.
 */
package com.briralio.yunyubizhiapp.data.model

import com.google.gson.annotations.SerializedName

data class ListResponse<T>(
    @SerializedName("code") val code: Int?,
    @SerializedName("msg") val msg: String?,
    @SerializedName("data") val data: T?
) {
    /**
     * True only when code is exactly 1 and data is present; code 1 with null data counts as
     * failure.
     */
    val isSuccess: Boolean get() = code == 1 && data != null
}

/*
 * Gson envelope around a LocationData payload, with the same code and message layout as
 * ListResponse.
 */
package com.briralio.yunyubizhiapp.data.model

import com.google.gson.annotations.SerializedName

data class LocationResponse(
    @SerializedName("code") val code: Int?,
    @SerializedName("msg") val msg: String?,
    @SerializedName("data") val data: LocationData?
) {
    /**
     * Success requires code 1 and a non-null location.
     */
    val isSuccess: Boolean get() = code == 1 && data != null
}

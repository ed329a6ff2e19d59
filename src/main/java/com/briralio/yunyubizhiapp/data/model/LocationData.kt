/*
 * Location fields parsed by Gson and reduced to one name for display.
 */
package com.briralio.yunyubizhiapp.data.model

import com.google.gson.annotations.SerializedName

// --- 定位API模型 ---

data class LocationData(
    @SerializedName("district") val district: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("province") val province: String?
) {
    /**
     * Picks the most specific non-null field, in the order district, city, province, then a fixed
     * default; e.g. a null district with city set yields the city.
     */
    val displayCity: String get() = district ?: city ?: province ?: "北京"
}

/*
 * Gson-mapped entry with a title, a description and an icon; any of the three may be missing from
 * the JSON and left null.
 */
package com.briralio.yunyubizhiapp.data.model

import com.google.gson.annotations.SerializedName

data class IndexItem(
    @SerializedName("title") val title: String?,
    @SerializedName("desc") val desc: String?,
    @SerializedName("icon") val icon: String?
)

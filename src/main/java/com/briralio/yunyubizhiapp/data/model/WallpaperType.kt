/*
 * Gson model of a wallpaper category with name and typename, plus optional background image, photo
 * count and numeric id.
 */
package com.briralio.yunyubizhiapp.data.model

import com.google.gson.annotations.SerializedName

data class WallpaperType(
    @SerializedName("name") val name: String,
    @SerializedName("typename") val typename: String,
    @SerializedName("backimg") val backimg: String? = null,
    @SerializedName("photosCount") val photosCount: Int? = null,
    @SerializedName("id") val id: Int? = null
)

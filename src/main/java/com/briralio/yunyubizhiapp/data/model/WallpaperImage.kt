/*
 * Gson model of one wallpaper image: its img string plus optional id and title.
 */
package com.briralio.yunyubizhiapp.data.model

import com.google.gson.annotations.SerializedName

data class WallpaperImage(
    @SerializedName("img") val img: String,
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null
)

/*
 * Gson model of view, collect and download counts; each is null if its key is absent.
 */
package com.briralio.yunyubizhiapp.data.model

import com.google.gson.annotations.SerializedName

data class StatisticsData(
    @SerializedName("viewCount") val viewCount: Int?,
    @SerializedName("collectCount") val collectCount: Int?,
    @SerializedName("downloadCount") val downloadCount: Int?
)

package com.briralio.yunyubizhiapp.data.model

import com.google.gson.annotations.SerializedName

/**
 * 中国行政区域数据
 * 包含省级行政区划及其下属城市
 */
data class ChinaRegion(
    /** 省/市名称 */
    @SerializedName("n") val name: String,

    /** 省级行政区划 ID */
    @SerializedName("i") val id: String,

    /** 该省级区划下的城市列表 */
    @SerializedName("c") val cities: List<ChinaCity>
)

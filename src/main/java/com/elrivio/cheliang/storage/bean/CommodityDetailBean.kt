/*
 * Holds one commodity's details read from JSON through Gson, with price, stock count and the
 * upload flag kept as strings rather than numbers.
 */
package com.elrivio.cheliang.storage.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property except oldCommodityDetails defaults to an empty string, so Kotlin callers must
 * always pass the attribute list.
 */
data class CommodityDetailBean(
    @SerializedName("categoryName")
    val categoryName: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("isUpload")
    val isUpload: String = "",
    @SerializedName("price")
    val price: String = "",
    @SerializedName("oldCommodityDetails")
    val oldCommodityDetails: List<OldCommodityDetail>,
    @SerializedName("productName")
    val productName: String = "",
    @SerializedName("productPicture")
    val productPicture: String = "",
    @SerializedName("productType")
    val productType: String = "",
    @SerializedName("stockNum")
    val stockNum: String = ""
)

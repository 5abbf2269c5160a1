/*
 * Maps a commodity order record from JSON through Gson: ids and price are Int, while createTime
 * and updateTime stay as unparsed strings.
 */
package com.elrivio.cheliang.storage.bean

import com.google.gson.annotations.SerializedName

/**
 * No property has a default, so building one in Kotlin needs all twelve values, and
 * commidityAttributeDetail must match its serialized key spelling exactly.
 */
data class CommodityOrderBean(
    @SerializedName("commidityAttributeDetail")
    val commidityAttributeDetail: List<CommidityAttributeDetail>,
    @SerializedName("commodityCategoryId")
    val commodityCategoryId: Int,
    @SerializedName("commodityCategoryName")
    val commodityCategoryName: String,
    @SerializedName("commodityName")
    val commodityName: String,
    @SerializedName("commodityPicture")
    val commodityPicture: String,
    @SerializedName("createTime")
    val createTime: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("price")
    val price: Int,
    @SerializedName("publishUserId")
    val publishUserId: Int,
    @SerializedName("publishUserMobile")
    val publishUserMobile: String,
    @SerializedName("updateTime")
    val updateTime: String
)

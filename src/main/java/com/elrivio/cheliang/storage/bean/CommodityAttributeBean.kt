/*
 * Groups a commodity's attributes into original and non-original lists of the same bean type, plus
 * a list of CommidityAttribute details.
 */
package com.elrivio.cheliang.storage.bean

import com.google.gson.annotations.SerializedName

data class CommodityAttributeBean(

    @SerializedName("notOriginalAttributes")
    val notOriginalAttributes: List<OriginalAttributesBean>,
    @SerializedName("originalAttributes")
    val originalAttributes: List<OriginalAttributesBean>,
    @SerializedName("commidityAttributeDetail")
    val commidityAttributeDetail: List<CommidityAttribute>
)

/*
 * One commodity attribute name and value pair, with Gson keys taken from the property names.
 */
package com.elrivio.cheliang.storage.bean

data class OldCommodityDetail(
    val attributeName: String,
    val attributeValue: String,
    val productAttributeId: Int,
    val oldCommodityDetailId: Int
)

/*
 * Pairs an attribute code and value with its category ids and a list of OldCommodityDetailShowDTO
 * entries.
 */
package com.elrivio.cheliang.storage.bean

data class CommidityAttributeDetail(
    val attributeCode: String,
    val attributeValue: String,
    val categoryAttributeId: Int,
    val categoryAttributeProductId: Int,
    val oldCommodityDetailShowDTOList: List<OldCommodityDetailShowDTO>
)

/*
 * Attribute code and value with its ids, nesting further entries of this same type as a tree.
 */
package com.elrivio.cheliang.storage.bean

data class OldCommodityDetailShowDTO(
    val attributeCode: String,
    val attributeValue: String,
    val categoryAttributeId: Int,
    val categoryAttributeProductId: Int,
    val oldCommodityDetailShowDTOList: List<OldCommodityDetailShowDTO>
)

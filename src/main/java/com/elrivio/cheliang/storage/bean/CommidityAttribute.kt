/*
 * Describes one commodity attribute with its category, parent id and child attributes; the fields
 * typed Any accept whatever JSON value arrives.
 */
package com.elrivio.cheliang.storage.bean

data class CommidityAttribute(
    val attributeFirstWord: String,
    val attributeName: String,
    val attributeType: Int,
    val childAttribute: List<ChildAttribute>,
    val commodityCategoryId: Int,
    val id: Int,
    val inputContext: Any,
    val isAuditType: Int,
    val isManualInput: Int,
    val parentAttributeName: Any,
    val parentId: Int,
    val pictureUrls: Any,
    val selectId: Any
)

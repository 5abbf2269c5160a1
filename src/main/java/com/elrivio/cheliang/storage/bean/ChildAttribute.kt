/*
 * Holds one commodity attribute record with its parent, category and input settings.
 */
package com.elrivio.cheliang.storage.bean

/**
 * Fields typed Any carry no declared type, so readers must check or cast them before use.
 */
data class ChildAttribute(
    val attributeFirstWord: String,
    val attributeName: String,
    val attributeType: Int,
    val childAttribute: Any,
    val commodityCategoryId: Int,
    val id: Int,
    val inputContext: Any,
    val isAuditType: Int,
    val isManualInput: Int,
    val parentAttributeName: String,
    val parentId: Int,
    val pictureUrls: Any,
    val selectId: Any
)

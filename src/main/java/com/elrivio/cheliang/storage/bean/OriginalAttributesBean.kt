/*
 * Attribute record that Gson maps from JSON under the keys given in @SerializedName, each matching
 * its property name.
 */
package com.elrivio.cheliang.storage.bean

import com.google.gson.annotations.SerializedName

/**
 * children is the only property without a default, so building one in Kotlin always needs that
 * list.
 */
data class OriginalAttributesBean(
    @SerializedName("attributeCode")
    val attributeCode: String = "",
    @SerializedName("attributeFirstWord")
    val attributeFirstWord: String = "",
    @SerializedName("attributeName")
    val attributeName: String = "",
    @SerializedName("attributeValue")
    val attributeValue: String = "",
    @SerializedName("categoryAttributeId")
    val categoryAttributeId: Int = 0,
    @SerializedName("children")
    val children: List<Children>,
    @SerializedName("parentAttributeId")
    val parentAttributeId: Int = 0,

)

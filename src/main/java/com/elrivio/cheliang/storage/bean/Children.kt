/*
 * Models one node of a nested attribute tree read from JSON with Gson, where each node nests more
 * nodes of the same type in children and points to its parent by id.
 */
package com.elrivio.cheliang.storage.bean

import com.google.gson.annotations.SerializedName

/**
 * Only check is a var, so it can be flipped after parsing while the other fields stay fixed.
 */
data class Children(@SerializedName("attributeCode")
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
               var check : Boolean )

/*
 * Category name and numeric id, mapped by Gson and Serializable for Java serialization.
 */
package com.elrivio.cheliang.storage.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ProductCategoryBean(
    @SerializedName("categoryName")
    val categoryName: String,
    @SerializedName("productCategoryId")
    val productCategoryId: Int
): Serializable

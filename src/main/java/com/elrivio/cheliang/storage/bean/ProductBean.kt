/*
 * Serializable product summary, with price and stockNum kept as strings rather than numbers.
 */
package com.elrivio.cheliang.storage.bean

import java.io.Serializable

data class ProductBean(
    val price: String,
    val productId: String,
    val productName: String,
    val productPicture: String,
    val stockNum: String
):Serializable

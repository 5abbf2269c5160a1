/*
 * Carries a bill total: the amount as a string and the item count.
 */
package com.elrivio.cheliang.storage.bean

data class BillCountBean(
    val priceSum: String,  //金额总数
    val stockNumSum: Int   //商品总数
)

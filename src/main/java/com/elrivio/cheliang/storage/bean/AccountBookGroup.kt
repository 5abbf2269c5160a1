/*
 * Holds one group's compute date, price total as text, and stock count.
 */
package com.elrivio.cheliang.storage.bean

data class AccountBookGroup(
    val comptuteDate: String,
    val priceSum: String,
    val stockNumSum: Int
)

/*
 * Holds a month's date and totals alongside a list of AccountBookGroup entries.
 */
package com.elrivio.cheliang.storage.bean

data class BillMonthBean(
    val comptuteDate: String,
    val priceSum: String,
    val stockNumSum: Int,
    val accountBookGroupList: List<AccountBookGroup>
)

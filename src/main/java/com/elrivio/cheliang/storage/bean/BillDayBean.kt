/*
 * Describes one bill entry: stock, price text, product name, content and remark.
 */
package com.elrivio.cheliang.storage.bean

data class BillDayBean(
    val bookCount: Int,   //库存
    val money: String,  //价格
    val content: String,
    val productName: String, //商品名称
    val remark: String
)

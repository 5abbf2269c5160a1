/*
 * Lists one entry per daily bill, showing its content with the money and count labelled outbound
 * for bookType 0 or inbound for 1.
 */
package com.elrivio.cheliang.storage.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrivio.cheliang.storage.R
import com.elrivio.cheliang.storage.bean.BillDayBean
import com.elrivio.cheliang.storage.ext.changeTextColor

class BookKeepDetailAdapter(private var bookType : Int) :
    BaseQuickAdapter<BillDayBean, BaseViewHolder>(R.layout.recycler_item_bookkeep_detail) {

    /**
     * Affects only rows bound after the call; rows already on screen keep their labels until they
     * are rebound.
     */
    fun setBookType(type: Int) {
        bookType = type
    }

    override fun convert(holder: BaseViewHolder, item: BillDayBean) {
        holder.setText(R.id.product_name,item.content)
        // No other value is handled, so a recycled row keeps its previous amount and count text.
        when(bookType){
            0 -> {
                holder.getView<TextView>(R.id.product_amount).changeTextColor("出库金额 ¥"+item.money,4, R.color.black_33)
                holder.getView<TextView>(R.id.product_number).changeTextColor("出库数量"+item.bookCount,4, R.color.black_33)
            }
            1 -> {
                holder.getView<TextView>(R.id.product_amount).changeTextColor("入库金额 ¥"+item.money,4, R.color.black_33)
                holder.getView<TextView>(R.id.product_number).changeTextColor("入库数量"+item.bookCount,4, R.color.black_33)
            }
        }
    }

}

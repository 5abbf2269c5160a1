/*
 * Renders the days inside one month as rows showing a date and that day's totals, with outbound
 * labels for bookType 0 and inbound labels for 1. The parent month adapter creates a new instance
 * on every bind.
 */
package com.elrivio.cheliang.storage.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrivio.cheliang.storage.R
import com.elrivio.cheliang.storage.bean.AccountBookGroup
import com.elrivio.cheliang.storage.ext.changeTextColor
import com.elrivio.cheliang.storage.util.TimeUtils

/**
 * bookType is fixed when the adapter is built and has no setter, so a type change only shows up
 * when the parent adapter rebinds and creates a new instance.
 */
class BookKeepDateGroupAdapter(private var bookType: Int) :
    BaseQuickAdapter<AccountBookGroup, BaseViewHolder>(R.layout.recycler_item_group) {
    override fun convert(holder: BaseViewHolder, item: AccountBookGroup) {
        // The day's comptuteDate string is converted with the two TimeUtils patterns,
        // dateFormatYMD and dateFormatYMDCHS.
        holder.setText(
            R.id.date,
            TimeUtils.convertToCHSString(
                item.comptuteDate, TimeUtils.dateFormatYMDCHS,
                TimeUtils.dateFormatYMD
            )
        )
        // Any other bookType sets neither text view, so a recycled row keeps whatever it showed
        // before.
        when (bookType) {
            0 -> {
                holder.getView<TextView>(R.id.out_amount).changeTextColor(
                    "出库金额 ¥" + item.priceSum,
                    4,
                    R.color.black_33
                )
                holder.getView<TextView>(R.id.out_number).changeTextColor(
                    "出库数量" + item.stockNumSum,
                    4,
                    R.color.black_33
                )
            }
            1 -> {
                holder.getView<TextView>(R.id.out_amount).changeTextColor(
                    "入库金额 ¥" + item.priceSum,
                    4,
                    R.color.black_33
                )
                holder.getView<TextView>(R.id.out_number).changeTextColor(
                    "入库数量" + item.stockNumSum,
                    4,
                    R.color.black_33
                )
            }
        }
    }

}

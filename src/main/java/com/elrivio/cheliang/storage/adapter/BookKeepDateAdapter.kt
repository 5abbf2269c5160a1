/*
 * Renders one row per billing month, showing the month's totals and a nested list of its days.
 * bookType picks the labels: 0 for outbound amounts and counts, 1 for inbound. Each bind creates a
 * fresh BookKeepDateGroupAdapter for the row's inner RecyclerView, passing the current bookType
 * along. A click on a day is forwarded through this adapter's own item-click path, with
 * dateAdapter pointed at the adapter of the tapped row.
 */
package com.elrivio.cheliang.storage.adapter

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrivio.cheliang.storage.R
import com.elrivio.cheliang.storage.StorageApp
import com.elrivio.cheliang.storage.bean.BillMonthBean
import com.elrivio.cheliang.storage.ext.changeTextColor
import com.elrivio.cheliang.storage.ext.getColorRes
import com.elrivio.cheliang.storage.util.TimeUtils
import com.elrivio.cheliang.storage.view.decoration.BaseItemDecoration
import com.elrivio.cheliang.storage.view.decoration.LinerItemDecoration

class BookKeepDateAdapter(private var bookType: Int) :
    BaseQuickAdapter<BillMonthBean, BaseViewHolder>(R.layout.recycler_item_book) {
    /**
     * Holds the day adapter of the most recently bound row until a day is clicked, after which it
     * holds that row's adapter. A click listener on this adapter needs it to know which day list
     * the reported position belongs to.
     */
    var dateAdapter: BookKeepDateGroupAdapter? = null

    /**
     * Only the field changes, so rows already on screen keep their old labels until they are bound
     * again.
     */
    fun setBookType(type: Int) {
        bookType = type
    }

    override fun convert(holder: BaseViewHolder, item: BillMonthBean) {
        holder.setText(R.id.date, TimeUtils.convertToCHSString(item.comptuteDate))
        // A bookType other than 0 or 1 matches neither branch, so a recycled row keeps the amount
        // and count text it had before.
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
        // A month with an empty group list gets no day list, clearing one that a recycled row
        // still shows.
        if (item.accountBookGroupList.isNotEmpty()) {
            holder.getView<RecyclerView>(R.id.rv_day).apply {
                // A new layout manager is set on every bind, even when the recycled view already
                // has one.
                layoutManager = LinearLayoutManager(StorageApp.app)
                // Each bind replaces dateAdapter with a new instance; a day click points it back
                // at the tapped row's adapter.
                dateAdapter = BookKeepDateGroupAdapter(bookType)
                adapter = dateAdapter!!
                // A rebound row keeps the divider it was given on its first bind.
                if (itemDecorationCount == 0) addItemDecoration(
                    LinerItemDecoration.Builder(
                        StorageApp.app,
                        LinearLayoutManager.VERTICAL
                    )
                        .setDividerWidthPx(2)
                        .setDividerMarginPx(10, 0, 10, 0) //分割线需要有边距，只需要设置左右边距就可以
                        .setDividerDrawByChild(true)
                        .showLastDivider(false)
                        .setDividerColorProvider(object : BaseItemDecoration.DividerColorProvider {
                            override fun getDividerColor(
                                position: Int,
                                parent: RecyclerView
                            ): Int {
                                return getColorRes(R.color.colorTextGrayLight)
                            }
                        })
                        .build()
                )
                dateAdapter!!.setList(item.accountBookGroupList)
                // The listener is added after setList and applies to this row's new day adapter
                // only.
                dateAdapter!!.setOnItemClickListener { a, view, i ->
                    dateAdapter = a as BookKeepDateGroupAdapter
                    // i is the day's position inside the tapped month's day list, not a month
                    // position in this adapter. For example, tapping the third day of any month
                    // reports 2, and only dateAdapter tells which month it came from.
                    setOnItemClick(view, i)
                }
            }
        } else {
            holder.getView<RecyclerView>(R.id.rv_day).adapter = null
        }
    }
}

/*
 * Shows each attribute of a commodity as one SuperTextView row, with the attribute name on the
 * left and its value on the right.
 */
package com.elrivio.cheliang.storage.adapter

import com.allen.library.SuperTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrivio.cheliang.storage.R
import com.elrivio.cheliang.storage.bean.OldCommodityDetail

class CommodityDetailAdapter : BaseQuickAdapter<OldCommodityDetail, BaseViewHolder>(R.layout.recycler_item_cate) {
    override fun convert(holder: BaseViewHolder, item: OldCommodityDetail) {
        // setRightIcon is called with resource id 0 on every bind.
        holder.getView<SuperTextView>(R.id.cate_name)
            .setLeftString(item.attributeName).setRightString(item.attributeValue).setRightIcon(0)
    }
}

/*
 * Lists attribute beans by name in the category row layout, with no expansion and no option chips.
 */
package com.elrivio.cheliang.storage.adapter

import com.allen.library.SuperTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrivio.cheliang.storage.R
import com.elrivio.cheliang.storage.bean.OriginalAttributesBean

class ProductDetailAdapter : BaseQuickAdapter<OriginalAttributesBean, BaseViewHolder>(R.layout.recycler_item_cate) {
    override fun convert(holder: BaseViewHolder, item: OriginalAttributesBean) {
        holder.getView<SuperTextView>(R.id.cate_name).setLeftString(item.attributeName)
    }


}

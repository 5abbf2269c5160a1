/*
 * Puts each category's name into the left text of the same category row layout that
 * OptionExpandAdapter uses for its group headers.
 */
package com.elrivio.cheliang.storage.adapter

import com.allen.library.SuperTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrivio.cheliang.storage.R
import com.elrivio.cheliang.storage.bean.ProductCategoryBean

class ProductCategoryAdapter :
    BaseQuickAdapter<ProductCategoryBean, BaseViewHolder>(R.layout.recycler_item_cate) {
    override fun convert(holder: BaseViewHolder, item: ProductCategoryBean) {
        holder.getView<SuperTextView>(R.id.cate_name)
            .setLeftString(item.categoryName)
    }
}

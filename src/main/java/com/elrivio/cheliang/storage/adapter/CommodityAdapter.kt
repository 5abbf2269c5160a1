/*
 * Shows one card per commodity order, with its name, category and the first of its comma-separated
 * pictures.
 */
package com.elrivio.cheliang.storage.adapter

import android.widget.ImageView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrivio.cheliang.storage.R
import com.elrivio.cheliang.storage.bean.CommodityOrderBean

class CommodityAdapter : BaseQuickAdapter<CommodityOrderBean, BaseViewHolder>(R.layout.recycler_item_commodity) {
    override fun convert(holder: BaseViewHolder, item: CommodityOrderBean) {
        holder.setText(R.id.product_title,item.commodityName)
            .setText(R.id.product_brand,item.commodityCategoryName)
        // Splitting always returns at least one element, so picList[0] exists. For example,
        // "a.jpg,b.jpg" loads "a.jpg".
        val picList = item.commodityPicture.split(",")
        holder.getView<ImageView>(R.id.product_picture).load(picList[0])
    }
}

/*
 * Binds a product into its row: name, price with a "0" fallback when null, stock count, and the
 * first image from the comma-separated picture field, loaded with Coil.
 */
package com.elrivio.cheliang.storage.adapter

import android.widget.ImageView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrivio.cheliang.storage.R
import com.elrivio.cheliang.storage.bean.ProductBean

class ProductAdapter : BaseQuickAdapter<ProductBean, BaseViewHolder>(R.layout.recycler_item_product) {
    override fun convert(holder: BaseViewHolder, item: ProductBean) {
        holder.setText(R.id.product_name,item.productName)
            .setText(R.id.product_price,"¥ ${item.price ?: "0"}元")
            .setText(R.id.product_stock,"库存${item.stockNum}件")
        // split always returns at least one element, so index 0 exists even with no comma.
        val picture = item.productPicture.split(",")
        holder.getView<ImageView>(R.id.product_picture).load(picture[0])
    }
}

/*
 * Wraps the commodity and product-category requests of ApiService so that callers get Results
 * values. Each method calls the matching service method with its arguments unchanged, and that
 * call's return value is passed to executeResponse from BaseRepository. The class keeps no state
 * beyond the injected service, so its methods can be called in any order.
 */
package com.elrivio.cheliang.storage.data.repository

import com.elrivio.cheliang.storage.base.BaseRepository
import com.elrivio.cheliang.storage.base.Results
import com.elrivio.cheliang.storage.bean.CommodityAttributeBean
import com.elrivio.cheliang.storage.bean.CommodityDetailBean
import com.elrivio.cheliang.storage.bean.CommodityOrderBean
import com.elrivio.cheliang.storage.bean.ProductCategoryBean
import com.elrivio.cheliang.storage.http.ApiService

class CommodityRepository(private val service: ApiService) : BaseRepository() {

    /**
     * The params map is passed through as is, so any filter or paging keys must already be in it
     * when the caller makes this call.
     */
    suspend fun commodityList(params: MutableMap<String, String>): Results<List<CommodityOrderBean>> {
        return executeResponse(service.queryCommodityOrder(params))
    }

    suspend fun getCategoryAttributes(productCategoryId: String): Results<CommodityAttributeBean> {
        return executeResponse(service.getCategoryAttributes(productCategoryId))
    }

    /**
     * The product id is forwarded unchanged as the lookup key for the product info request.
     */
    suspend fun getProductInfo(productId: String): Results<CommodityDetailBean> {
        return executeResponse(service.getProductInfo(productId))
    }

    suspend fun productCategory(): Results<List<ProductCategoryBean>> {
        return executeResponse(service.listProductCategory())
    }

}

/*
 * Wraps four warehouse API calls as suspend methods, so they must be called from a coroutine. Each
 * awaits its ApiService call and hands the response to the inherited executeResponse. The Results
 * that executeResponse builds is returned, so callers branch on Success or Failure.
 */
package com.elrivio.cheliang.storage.data.repository

import com.elrivio.cheliang.storage.base.BaseRepository
import com.elrivio.cheliang.storage.base.Results
import com.elrivio.cheliang.storage.bean.CommodityAttributeBean
import com.elrivio.cheliang.storage.bean.ProductBean
import com.elrivio.cheliang.storage.bean.ProductCategoryBean
import com.elrivio.cheliang.storage.http.ApiService

class WareHouseRepository(private val service: ApiService) : BaseRepository() {

    /**
     * 获取商品属性
     */
    suspend fun getCategoryAttributes(productCategoryId: String): Results<CommodityAttributeBean> {
        return executeResponse(service.getCategoryAttributes(productCategoryId))
    }

    /**
     * 商品类别
     */
    suspend fun productCategory(): Results<List<ProductCategoryBean>> {
        return executeResponse(service.listProductCategory())
    }

    /**
     * 商品列表
     */
    suspend fun productList(params: Map<String, String>): Results<List<ProductBean>> {
        // params goes to the service unchanged; no keys are added or checked here, and
        // updateProductCount passes its map the same way.
        return executeResponse(service.listProductByCategory(params))
    }

    /**
     * 增减商品数量
     */
    suspend fun updateProductCount(params: Map<String, String>): Results<String> {
        return executeResponse(service.updateProductCount(params))
    }
}

/*
 * Repository for account books and products: each suspend method forwards to one ApiService call
 * and returns executeResponse's Results. It covers listing product categories, reading category
 * attributes and publishing products.
 */
package com.elrivio.cheliang.storage.data.repository

import com.elrivio.cheliang.storage.base.BaseRepository
import com.elrivio.cheliang.storage.base.Results
import com.elrivio.cheliang.storage.bean.CommodityAttributeBean
import com.elrivio.cheliang.storage.bean.ProductCategoryBean
import com.elrivio.cheliang.storage.http.ApiService

import okhttp3.RequestBody

class StorageRepository(private val service: ApiService) : BaseRepository() {
    suspend fun addAccountBook(params: Map<String, String>): Results<String> = executeResponse(service.addAccountBook(params))

    suspend fun productCategory(): Results<List<ProductCategoryBean>> = executeResponse(service.listProductCategory())

    /**
     * Takes a ready-made okhttp3 RequestBody rather than a map, so the caller must encode the
     * product data and its content type itself.
     */
    suspend fun publishProduct(requestBody: RequestBody): Results<String> = executeResponse(service.publishProduct(requestBody))

    /**
     * This and getCategoryAttributes both yield CommodityAttributeBean: one from a params map, the
     * other from a single category id string.
     */
    suspend fun queryCategoryAttribute(params: Map<String, String>): Results<CommodityAttributeBean>  = executeResponse(service.queryCategoryAttribute(params))

    suspend fun getCategoryAttributes(productCategoryId: String): Results<CommodityAttributeBean> = executeResponse(service.getCategoryAttributes(productCategoryId))
}

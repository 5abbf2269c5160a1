/*
 * Loads commodity categories, lists, category attributes and product details for the storage
 * screens through CommodityRepository. Each fetch runs its repository call inside BaseViewModel's
 * launch, then sends Success data to its own LiveData and a Failure message to the shared errMsg.
 * A result that is neither Success nor Failure changes no LiveData.
 */
package com.elrivio.cheliang.storage.data.viewmodel

import androidx.lifecycle.MutableLiveData

import com.elrivio.cheliang.storage.base.BaseViewModel
import com.elrivio.cheliang.storage.base.Results
import com.elrivio.cheliang.storage.bean.CommodityAttributeBean
import com.elrivio.cheliang.storage.bean.CommodityDetailBean
import com.elrivio.cheliang.storage.bean.CommodityOrderBean
import com.elrivio.cheliang.storage.bean.ProductCategoryBean
import com.elrivio.cheliang.storage.data.repository.CommodityRepository
import com.elrivio.cheliang.storage.ext.logE

/**
 * 商品
 */
class CommodityViewModel constructor(private val repository: CommodityRepository) : BaseViewModel() {

    //商品分类
    val productCategory = MutableLiveData<List<ProductCategoryBean>>()

    //商品列表
    val commodityList = MutableLiveData<List<CommodityOrderBean>>()

    //商品属性
    val attributesList = MutableLiveData<CommodityAttributeBean>()

    //商品详情
    val commodityDetail = MutableLiveData<CommodityDetailBean>()


    //获取商品属性
    fun fetchCategoryAttributes(productCategoryId: String) {
        // Unlike fetchCommodityList, this passes isShowDialog = false and does not call
        // dismissLoading afterwards.
        launch(
            block = {
                val result = repository.getCategoryAttributes(productCategoryId)
                if (result is Results.Success) {
                    // This assignment uses setValue, which LiveData allows only on the main
                    // thread, so it relies on launch running block there.
                    attributesList.value = result.data
                } else if (result is Results.Failure) {
                    // errMsg comes from BaseViewModel and is shared by every fetch here, so a
                    // later failure overwrites an earlier message and observers cannot tell which
                    // request failed.
                    errMsg.value = result.errorMessage
                }
            }, complete = {}, error = {}, isShowDialog = false
        )
    }

    //商品列表
    fun fetchCommodityList(params: MutableMap<String, String>) {
        // dismissLoading sits in complete so it runs after success, failure or an exception
        // alike.
        launch(
            block = {
                val result = repository.commodityList(params)
                if (result is Results.Success) {
                    // Each call replaces the whole list, so observers receive the latest response
                    // and not a merge with earlier results.
                    commodityList.value = result.data
                } else if (result is Results.Failure) {
                    // An exception thrown by the request reaches the error lambda below, which
                    // also writes errMsg, so both kinds of failure surface through the same
                    // LiveData.
                    errMsg.value = result.errorMessage
                }
            }, complete = { dismissLoading() }, error = { errMsg.value = it.message }
        )
    }

    //查询商品所有分类
    fun fetchProductCategory() {
        // Relies on launch's defaults for complete, error and isShowDialog, unlike
        // the other fetches, which pass them explicitly.
        launch(block = {
            val result = repository.productCategory()
            logE("result==" + result)
            if (result is Results.Success) {
                productCategory.value = result.data
            } else if (result is Results.Failure) {
                errMsg.value = result.errorMessage
            }
        })
    }

    //获取商品信息
    fun fetchProductInfo(productId: String) {
        // Like fetchCategoryAttributes, the error lambda here is empty, so this method reports no
        // exception to errMsg, unlike fetchCommodityList.
        launch(
            block = {
                val result = repository.getProductInfo(productId)
                if (result is Results.Success) {
                    // Every call that succeeds sets the value again, even for the same productId,
                    // so observers are notified each time.
                    commodityDetail.value = result.data
                } else if (result is Results.Failure) {
                    errMsg.value = result.errorMessage
                }
            }, complete = {}, error = {}, isShowDialog = false
        )
    }
}

/*
 * Wraps the WareHouseRepository calls for product categories, category attributes, stock product
 * lists and product count updates, each run through the inherited launch helper. Each method posts
 * a Success result to its own LiveData, or to the inherited successMsg for count updates, and a
 * Failure's errorMessage to the shared errMsg. Because of that, errMsg observers see failures from
 * every call. No method here has to be called before another.
 */
package com.elrivio.cheliang.storage.data.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elrivio.cheliang.storage.base.BaseViewModel
import com.elrivio.cheliang.storage.base.Results
import com.elrivio.cheliang.storage.bean.CommodityAttributeBean
import com.elrivio.cheliang.storage.bean.ProductBean
import com.elrivio.cheliang.storage.bean.ProductCategoryBean
import com.elrivio.cheliang.storage.data.repository.WareHouseRepository

class WareHouseViewModel(private val repository: WareHouseRepository) : BaseViewModel() {

    val productCategory = MutableLiveData<List<ProductCategoryBean>>()
    // 库存商品
    val productList = MutableLiveData<List<ProductBean>>()

    val attributesList = MutableLiveData<CommodityAttributeBean>()

    /**
     * The error and completion lambdas passed here are empty, and false is passed as the last
     * argument to launch.
     */
    fun fetchCategoryAttributes(productCategoryId: String) {
        launch({
            when (val results = repository.getCategoryAttributes(productCategoryId)) {
                is Results.Success -> {
                    attributesList.value = results.data
                }
                is Results.Failure -> {
                    errMsg.value = results.errorMessage
                }
            }
        }, {}, {}, false)
    }

    fun fetchProductCategory() {
        launch({
            when (val results = repository.productCategory()) {
                is Results.Success -> {
                    productCategory.value = results.data
                }
                is Results.Failure -> {
                    errMsg.value = results.errorMessage
                }
            }
        })
    }

    /**
     * Despite its name, this sends an update, and the Success data goes to successMsg.
     */
    fun fetchProductCount(params: Map<String, String>) {
        launch({
            when (val results = repository.updateProductCount(params)) {
                is Results.Success -> {
                    successMsg.value = results.data
                }
                is Results.Failure -> {
                    errMsg.value = results.errorMessage
                }
            }
        })
    }

    /**
     * Unlike the other methods, this one passes a second lambda that copies a thrown exception's
     * message into errMsg and a third lambda that calls dismissLoading.
     */
    fun fetchProductList(params: Map<String, String>) {
        launch({
            when (val results = repository.productList(params)) {
                is Results.Success -> {
                    productList.value = results.data
                }
                is Results.Failure -> {
                    errMsg.value = results.errorMessage
                }
            }
        }, {
            errMsg.value = it.message
        }, {
            dismissLoading()
        })
    }
}

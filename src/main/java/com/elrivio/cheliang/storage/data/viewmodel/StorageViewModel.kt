/*
 * Wraps StorageRepository calls for product categories, category attributes, account-book entries
 * and product publishing, and exposes their outcomes as LiveData. Each public method passes a
 * block to the base class's launch, which makes one repository call and branches on Results.
 * Success data goes to a field here or to the inherited successMsg, and Failure text goes to the
 * inherited errMsg. Each call also passes an empty second block and a third that calls
 * dismissLoading.
 */
package com.elrivio.cheliang.storage.data.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elrivio.cheliang.storage.base.BaseViewModel
import com.elrivio.cheliang.storage.base.Results
import com.elrivio.cheliang.storage.bean.CommodityAttributeBean
import com.elrivio.cheliang.storage.bean.ProductCategoryBean
import com.elrivio.cheliang.storage.data.repository.StorageRepository
import com.elrivio.cheliang.storage.ext.logE
import okhttp3.RequestBody

class StorageViewModel(private val repository: StorageRepository) : BaseViewModel() {

    /**
     * The element list is nullable, so a Success carrying null data is posted as-is and observers
     * must handle null.
     */
    val productCategory = MutableLiveData<List<ProductCategoryBean>?>()
    /**
     * Both attribute methods write here, so the later assignment replaces the earlier one. The
     * repository returns a nullable bean, so null can still reach observers.
     */
    val attributesList = MutableLiveData<CommodityAttributeBean>()

    /**
     * 获取商品类型
     */
    fun fetchProductCategory() {
        launch({
            val results: Results<List<ProductCategoryBean>?> = repository.productCategory()
            // Logs the whole Results on every call, whether it is a success or a failure.
            logE("result==$results")
            when (results) {
                is Results.Success -> {
                    productCategory.value = results.data
                }
                is Results.Failure -> {
                    errMsg.value = results.errorMessage
                }
            }
        }, { }, { dismissLoading() })
    }

    /**
     * 获取商品分类属性
     */
    fun fetchCategoryAttributes(productCategoryId: String) {
        launch({
            // Follows the same flow as fetchProductCategory, with one category id as the key.
            when (val results: Results<CommodityAttributeBean?> =
                repository.getCategoryAttributes(productCategoryId)) {
                is Results.Success -> {
                    attributesList.value = results.data
                }
                is Results.Failure -> {
                    errMsg.value = results.errorMessage
                }
            }
        }, { }, { dismissLoading() })
    }

    /**
     * 按条件查询商品分类属性
     */
    fun queryCategoryAttribute(params: Map<String, String>) {
        launch({
            // The params map goes to the repository unchanged.
            when (val results: Results<CommodityAttributeBean?> =
                repository.queryCategoryAttribute(params)) {
                is Results.Success -> {
                    attributesList.value = results.data
                }
                is Results.Failure -> {
                    errMsg.value = results.errorMessage
                }
            }
        }, { }, { dismissLoading() })
    }


    /**
     * 添加账本记录
     */
    fun fetchAddAccountBook(params: Map<String, String>) {
        launch({
            when (val results: Results<String> = repository.addAccountBook(params)) {
                is Results.Success -> {
                    // Shared with fetchPublishProduct: the server's text is posted here.
                    successMsg.value = results.data
                }
                is Results.Failure -> {
                    errMsg.value = results.errorMessage
                }
            }
        }, { }, { dismissLoading() })
    }

    /**
     * 发布商品
     */
    fun fetchPublishProduct(requestBody: RequestBody) {
        launch({
            when (val results: Results<String> =
                repository.publishProduct(requestBody)) {
                is Results.Success -> {
                    successMsg.value = results.data
                }
                is Results.Failure -> {
                    errMsg.value = results.errorMessage
                }
            }
        }, { }, { dismissLoading() })
    }
}

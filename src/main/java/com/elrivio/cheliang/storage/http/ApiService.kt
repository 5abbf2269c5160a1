/*
 * Declares the Retrofit interface for the backend: each suspend method maps to one HTTP endpoint
 * relative to the base URL and returns the server reply decoded into a ResponseData wrapping a
 * bean, a list of beans or a String. FormUrlEncoded methods send their map as body fields,
 * QueryMap methods append each entry as a query parameter, and publishProduct sends a prebuilt
 * body. Calls must run inside a coroutine. RetrofitManager creates the implementation, and its
 * client adds the token header to every call.
 */
package com.elrivio.cheliang.storage.http

import com.elrivio.cheliang.storage.base.ResponseData
import com.elrivio.cheliang.storage.bean.BillCountBean
import com.elrivio.cheliang.storage.bean.BillDayBean
import com.elrivio.cheliang.storage.bean.BillMonthBean
import com.elrivio.cheliang.storage.bean.CommodityAttributeBean
import com.elrivio.cheliang.storage.bean.CommodityDetailBean
import com.elrivio.cheliang.storage.bean.CommodityOrderBean
import com.elrivio.cheliang.storage.bean.CompanyUserBean
import com.elrivio.cheliang.storage.bean.OssBean
import com.elrivio.cheliang.storage.bean.ProductBean
import com.elrivio.cheliang.storage.bean.ProductCategoryBean
import com.elrivio.cheliang.storage.bean.UserBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ApiService {

    /**
     * Every map entry becomes a form field under its key as given, so callers choose the field
     * names.
     */
    @FormUrlEncoded
    @POST("api/login")
    suspend fun login(@FieldMap params: Map<String, String>): ResponseData<UserBean>

    @FormUrlEncoded
    @POST("api/companyRegister")
    suspend fun companyRegister(@FieldMap params: Map<String, String>): ResponseData<UserBean>

    //获取验证码
    @GET("api/sendSms")
    suspend fun sendSms(@Query("mobile") mobile: String): ResponseData<String>


    /**
     * Sends no fields or parameters, so the request carries only the token header that
     * AuthInterceptor adds.
     */
    @POST("api/logout")
    suspend fun logout(): ResponseData<String>

    //根据二手车id查询信息
    @GET("product/getOldCommodityInfo")
    suspend fun getProductInfo(@Query("oldCommodityId") productId: String): ResponseData<CommodityDetailBean>


    //存放oss的信息
    @GET("product/getSTSInfos")
    suspend fun getSTSInfos(): ResponseData<OssBean>

    /**
     * A RequestBody parameter is sent unchanged and bypasses the Gson converter, so the caller
     * sets its content type and encoding.
     */
    @POST("product/publishProduct")
    suspend fun publishProduct(
        @Body requestBody: RequestBody
    ): ResponseData<String>

    @GET("product/getCategoryAttributes")
    suspend fun getCategoryAttributes(
        @Query("productCategoryId") productCategoryId: String
    ): ResponseData<CommodityAttributeBean>

    /**
     * Each map entry becomes a query parameter, with values URL-encoded by Retrofit; an empty map
     * requests the bare path.
     */
    @GET("product/listProductByCategory")
    suspend fun listProductByCategory(
        @QueryMap params: Map<String, String>
    ): ResponseData<List<ProductBean>>

    /**
     * A form-encoded body on a PUT rather than a POST.
     */
    @FormUrlEncoded
    @PUT("product/updateProductCount")
    suspend fun updateProductCount(
        @FieldMap params: Map<String, String>
    ): ResponseData<String>


    @GET("product/listProductCategory")
    suspend fun listProductCategory(): ResponseData<List<ProductCategoryBean>>


    @GET("product/listAccountBookByDate")
    suspend fun listAccountBookByDate(
        @QueryMap params: Map<String, String>
    ): ResponseData<List<BillDayBean>>


    @GET("product/getAccountBookCountAndPriceCount")
    suspend fun getAccountBookCountAndPriceCount(
        @QueryMap params: Map<String, String>
    ): ResponseData<BillCountBean>

    @GET("product/listAccountBookByDateGroup")
    suspend fun listAccountBookByDateGroup(
        @QueryMap params: Map<String, String>
    ): ResponseData<List<BillMonthBean>>

    @FormUrlEncoded
    @POST("product/addAccountBook")
    suspend fun addAccountBook(
        @FieldMap params: Map<String, String>
    ): ResponseData<String>


    /**
     * Takes no arguments, so the only per-request data is the token header.
     */
    @GET("product/listCompanyUserByUserId")
    suspend fun listCompanyUserByUserId(
    ): ResponseData<List<CompanyUserBean>>

    /**
     * A DELETE with no body: both ids go in the query string as their decimal text.
     */
    @DELETE("product/deleteCompanyUser")
    suspend fun deleteCompanyUser(@Query("userId") userId: Int, @Query("deleteUserId") deleteUserId: Int): ResponseData<String>

    @FormUrlEncoded
    @POST("product/addCompanyUser")
    suspend fun addCompanyUser(
        @FieldMap params: Map<String, String>
    ): ResponseData<String>

    @GET("product/queryCategoryAttribute")
    suspend fun queryCategoryAttribute(
        @QueryMap params: Map<String, String>
    ): ResponseData<CommodityAttributeBean>


    @GET("product/queryCommodityOrder")
    suspend fun queryCommodityOrder(
        @QueryMap params: Map<String, String>
    ): ResponseData<List<CommodityOrderBean>>
}

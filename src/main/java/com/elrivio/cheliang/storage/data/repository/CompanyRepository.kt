package com.elrivio.cheliang.storage.data.repository

import com.elrivio.cheliang.storage.base.BaseRepository
import com.elrivio.cheliang.storage.base.Results
import com.elrivio.cheliang.storage.bean.CompanyUserBean
import com.elrivio.cheliang.storage.http.ApiService

import h.y.d_2
import h.y.t

/**
 * The service call is evaluated first, and only its finished result is passed to executeResponse
 * to be wrapped in Results.
 */
class CompanyRepository(private val service: ApiService) : BaseRepository() {

    suspend fun sendSMS(@t("mobile") mobile: String): Results<String> {
        return executeResponse(service.sendSms(mobile))
    }

    suspend fun listCompanyUserByUserId(): Results<List<CompanyUserBean>> {
        return executeResponse(service.listCompanyUserByUserId())
    }

    suspend fun addCompanyUser(@d_2 params: MutableMap<String, String>): Results<String> {
        return executeResponse(service.addCompanyUser(params))
    }

    /**
     * The two ids go out positionally, so their order here must match the service's parameter
     * order.
     */
    suspend fun deleteCompanyUser(userId: Int, deleteUserId: Int): Results<String> {
        return executeResponse(service.deleteCompanyUser(userId, deleteUserId))
    }

}

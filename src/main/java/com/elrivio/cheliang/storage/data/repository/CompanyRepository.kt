/*
 * Forwards company-user and SMS requests to ApiService, handing each service call's return value
 * to executeResponse from BaseRepository so that callers receive Results. Arguments go through
 * unchanged, and no state is kept beside the service.
 */
package com.elrivio.cheliang.storage.data.repository

import com.elrivio.cheliang.storage.base.BaseRepository
import com.elrivio.cheliang.storage.base.Results
import com.elrivio.cheliang.storage.bean.CompanyUserBean
import com.elrivio.cheliang.storage.http.ApiService

import retrofit2.http.FieldMap
import retrofit2.http.Query

class CompanyRepository(private val service: ApiService) : BaseRepository() {

    suspend fun sendSMS(@Query("mobile") mobile: String): Results<String> {
        return executeResponse(service.sendSms(mobile))
    }

    suspend fun listCompanyUserByUserId(): Results<List<CompanyUserBean>> {
        return executeResponse(service.listCompanyUserByUserId())
    }

    suspend fun addCompanyUser(@FieldMap params: Map<String, String>): Results<String> {
        return executeResponse(service.addCompanyUser(params))
    }

    /**
     * The service gets both ids by position, userId before deleteUserId, so the argument order
     * here must match its signature.
     */
    suspend fun deleteCompanyUser(userId: Int, deleteUserId: Int): Results<String> {
        return executeResponse(service.deleteCompanyUser(userId, deleteUserId))
    }

}

/*
 * Repository for the sign-in flow: each suspend method forwards its arguments to one ApiService
 * call and passes that call's response to the inherited executeResponse. The result comes back as
 * a typed Results.
 */
package com.elrivio.cheliang.storage.data.repository

import com.elrivio.cheliang.storage.base.BaseRepository
import com.elrivio.cheliang.storage.base.Results
import com.elrivio.cheliang.storage.bean.UserBean
import com.elrivio.cheliang.storage.http.ApiService

class LoginRepository(private val service: ApiService) : BaseRepository() {
    suspend fun sendSMS(mobile: String): Results<String> = executeResponse(service.sendSms(mobile))

    /**
     * The params map goes to the service unchanged, so the caller builds every field. Registration
     * below returns the same UserBean type.
     */
    suspend fun userLogin(params: Map<String, String>): Results<UserBean> = executeResponse(service.login(params))

    suspend fun userLogout(): Results<String> = executeResponse(service.logout())

    suspend fun companyRegister(params: Map<String, String>): Results<UserBean> = executeResponse(service.companyRegister(params))
}

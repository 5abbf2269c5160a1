/*
 * Holds one suspend method that fetches STS information from ApiService as an OssBean. The
 * response is passed to the inherited executeResponse and returned as Results.
 */
package com.elrivio.cheliang.storage.data.repository

import com.elrivio.cheliang.storage.base.BaseRepository
import com.elrivio.cheliang.storage.base.Results
import com.elrivio.cheliang.storage.bean.OssBean
import com.elrivio.cheliang.storage.http.ApiService

class MainRepository(private val service: ApiService) : BaseRepository() {
    suspend fun getSTSInfos(): Results<OssBean> = executeResponse(service.getSTSInfos())
}

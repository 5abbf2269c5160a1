/*
 * Fetches bill statistics: each method passes the caller's query map unchanged to one ApiService
 * call and hands the response to executeResponse from BaseRepository, returning a typed Results.
 * All three are suspend functions, so they must be called from a coroutine.
 */
package com.elrivio.cheliang.storage.data.repository

import com.elrivio.cheliang.storage.base.BaseRepository
import com.elrivio.cheliang.storage.base.Results
import com.elrivio.cheliang.storage.bean.BillCountBean
import com.elrivio.cheliang.storage.bean.BillDayBean
import com.elrivio.cheliang.storage.bean.BillMonthBean
import com.elrivio.cheliang.storage.http.ApiService

class BookKeepRepository(private val service: ApiService) : BaseRepository() {

    suspend fun billCount(params: Map<String, String>): Results<BillCountBean> {
        return executeResponse(service.getAccountBookCountAndPriceCount(params))
    }

    suspend fun monthList(params: Map<String, String>): Results<List<BillMonthBean>> {
        return executeResponse(service.listAccountBookByDateGroup(params))
    }

    suspend fun monthOfDayList(params: Map<String, String>): Results<List<BillDayBean>> {
        return executeResponse(service.listAccountBookByDate(params))
    }
}

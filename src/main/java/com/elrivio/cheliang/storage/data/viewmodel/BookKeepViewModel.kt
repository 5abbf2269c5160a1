/*
 * Loads bookkeeping data through BookKeepRepository and publishes it as LiveData: a bill count,
 * bills by day and bills by month. Each fetch starts a coroutine with the inherited launch and
 * awaits one repository call. On Success it sets its own LiveData, and on Failure it writes the
 * message to the shared errMsg. The three fetches write separate fields, so they can run in any
 * order.
 */
package com.elrivio.cheliang.storage.data.viewmodel

import androidx.lifecycle.MutableLiveData

import com.elrivio.cheliang.storage.base.BaseViewModel
import com.elrivio.cheliang.storage.base.Results
import com.elrivio.cheliang.storage.bean.BillCountBean
import com.elrivio.cheliang.storage.bean.BillDayBean
import com.elrivio.cheliang.storage.bean.BillMonthBean
import com.elrivio.cheliang.storage.data.repository.BookKeepRepository

class BookKeepViewModel(private val repository: BookKeepRepository) : BaseViewModel() {
    val billCount: MutableLiveData<BillCountBean> = MutableLiveData()
    val dayList: MutableLiveData<List<BillDayBean>> = MutableLiveData()
    val monthList: MutableLiveData<List<BillMonthBean>> = MutableLiveData()

    fun fetchBillCount(params: Map<String, String>) {
        // errMsg is set only for a Failure result; the empty error block adds no message for a
        // thrown exception.
        launch(block = {
            when (val response = repository.billCount(params)) {
                is Results.Success -> {
                    // Setting value rather than postValue requires this block to run on the main
                    // thread.
                    billCount.value = response.data
                }
                is Results.Failure -> {
                    errMsg.value = response.errorMessage
                }
            }
        }, error = {
        }, complete = {
            dismissLoading()
        })
    }


    fun fetchDayList(params: Map<String, String>) {
        launch(block = {
            when (val response = repository.monthOfDayList(params)) {
                is Results.Success -> {
                    dayList.value = response.data
                }
                is Results.Failure -> {
                    errMsg.value = response.errorMessage
                }
            }
        }, error = {
        }, complete = {
            dismissLoading()
        })
    }

    /**
     * 获取按月收支
     */
    fun fetchMonthList(params: Map<String, String>) {
        // Unlike the other fetches, no error or complete block is passed here, so this method
        // never calls dismissLoading.
        launch(block = {
            when (val response = repository.monthList(params)) {
                is Results.Success -> {
                    monthList.value = response.data
                }
                is Results.Failure -> {
                    errMsg.value = response.errorMessage
                }
            }
        })
    }

}

/*
 * Fetches STS info from MainRepository inside BaseViewModel's launch, publishing a success payload
 * to aliOss and a failure message to errMsg.
 */
package com.elrivio.cheliang.storage.data.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elrivio.cheliang.storage.base.BaseViewModel
import com.elrivio.cheliang.storage.base.Results
import com.elrivio.cheliang.storage.bean.OssBean
import com.elrivio.cheliang.storage.data.repository.MainRepository

class MainViewModel(private val repository: MainRepository) : BaseViewModel() {

  val aliOss: MutableLiveData<OssBean> = MutableLiveData()

  fun fetchSTSInfo() {
    // Unlike LoginViewModel, this passes two empty lambdas and a fourth argument, false, so no
    // dismissLoading call is made here.
    launch({
      val results = repository.getSTSInfos()
      when (results) {
        is Results.Success -> {
          aliOss.value = (results.data)
        }
        is Results.Failure -> errMsg.value = (results.errorMessage)
      }
    }, { }, { }, false)
  }

}

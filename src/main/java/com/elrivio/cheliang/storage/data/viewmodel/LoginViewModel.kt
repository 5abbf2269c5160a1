/*
 * Sends registration, login, logout and SMS requests through LoginRepository inside
 * BaseViewModel's launch. Each Results.Success payload is published to a LiveData (mUser, verify
 * or successMsg) and each Results.Failure message goes to errMsg. Every call passes launch an
 * empty second lambda and a third lambda that calls dismissLoading.
 */
package com.elrivio.cheliang.storage.data.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elrivio.cheliang.storage.base.BaseViewModel
import com.elrivio.cheliang.storage.base.Results
import com.elrivio.cheliang.storage.bean.UserBean
import com.elrivio.cheliang.storage.data.repository.LoginRepository

class LoginViewModel(private val repository: LoginRepository) : BaseViewModel() {

  /**
   * Set by both fetchCompanyRegister and fetchUserLogin, so observers see the user from whichever
   * of these succeeded last.
   */
  val mUser: MutableLiveData<UserBean> = MutableLiveData()
  /**
   * Receives the string returned by a successful sendSMS call.
   */
  val verify: MutableLiveData<String> =MutableLiveData()

  fun fetchCompanyRegister(params: MutableMap<String, String>) {
    launch({
      val results = repository.companyRegister(params)
      when (results) {
        is Results.Success -> {
          mUser.value = (results.data)
        }
        is Results.Failure -> errMsg.value = (results.errorMessage)
      }
    }, { }, { dismissLoading() })
  }

  fun fetchUserLogin(params: MutableMap<String, String>) {
    launch({
      val results = repository.userLogin(params)
      when (results) {
        is Results.Success -> {
          mUser.value = (results.data)
        }
        is Results.Failure -> errMsg.value = (results.errorMessage)
      }
    }, { }, { dismissLoading() })
  }

  /**
   * A successful logout only sets successMsg, so mUser still holds the last user afterwards.
   */
  fun fetchUserLogout() {
    launch({
      val results = repository.userLogout()
      when (results) {
        is Results.Success -> successMsg.value = (results.data)
        is Results.Failure -> errMsg.value = (results.errorMessage)
      }
    }, { }, { dismissLoading() })
  }

  fun sendSms(mobile: String) {
    launch({
      val results = repository.sendSMS(mobile)
      when (results) {
        is Results.Success -> verify.value = (results.data)
        is Results.Failure -> errMsg.value = (results.errorMessage)
      }
    }, { }, { dismissLoading() })
  }
}

/*
 * Exposes company-user operations from CompanyRepository to the UI through LiveData. Each method
 * runs one repository call inside BaseViewModel's launch. A Results.Success payload goes into
 * companyUserList, successMsg or verify, and a Results.Failure message goes into errMsg. Any other
 * result is ignored.
 */
package com.elrivio.cheliang.storage.data.viewmodel

import androidx.lifecycle.MutableLiveData
import com.elrivio.cheliang.storage.base.BaseViewModel
import com.elrivio.cheliang.storage.base.Results
import com.elrivio.cheliang.storage.bean.CompanyUserBean
import com.elrivio.cheliang.storage.data.repository.CompanyRepository

class CompanyViewModel(private val repository: CompanyRepository):BaseViewModel(){

    /**
     * Holds the latest list, replaced as a whole on each successful fetch.
     */
    private val companyUserList =MutableLiveData<List<CompanyUserBean>>()

    fun getCompanyUserList()=companyUserList

    fun fetchCompanyUserList(){
        launch({
            val results = repository.listCompanyUserByUserId()
            if (results is Results.Success){
                companyUserList.value = results.data
            } else if (results is Results.Failure){
                errMsg.value = results.errorMessage
            }

        },{
            // A thrown error's message goes to errMsg, the same channel as a Failure result.
            errMsg.value=it.message
        },{
            dismissLoading()
        })
    }

    fun fetchAddCompanyUser(params:Map<String, String>){
        // Unlike the list fetch, the second lambda is empty, so errMsg is not set from it.
        launch({
            val result = repository.addCompanyUser(params)
            if (result is Results.Success){
                successMsg.value = result.data
            } else if (result is Results.Failure){
                errMsg.value = result.errorMessage
            }
        },{},{dismissLoading()})
    }

    fun fetchDeleteCompanyUser(userId:Int,deleteUserId:Int){
        // The error lambda is empty here too.
        launch({
            val result = repository.deleteCompanyUser(userId, deleteUserId)
            if (result is Results.Success){
                successMsg.value = result.data
            } else if (result is Results.Failure){
                errMsg.value = result.errorMessage
            }
        },{},{dismissLoading()})
    }

    private val verify = MutableLiveData<String>()

    fun getVerify() = verify

    fun sendSms(mobile:String){
        // Only the body lambda is passed, so this method never calls dismissLoading.
        launch({
            val result = repository.sendSMS(mobile)
            if (result is Results.Success){
                verify.value = result.data
            } else if (result is Results.Failure){
                errMsg.value = result.errorMessage
            }
        })
    }
}

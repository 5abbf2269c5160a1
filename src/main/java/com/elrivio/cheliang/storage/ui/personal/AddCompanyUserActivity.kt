/*
 * Collects a mobile number, SMS code and user name for a new company member. It asks
 * CompanyViewModel to send the code, then to add the user, and closes itself with RESULT_OK once
 * the view model posts a success message. The code button only checks that the mobile field is
 * non-empty, while saving must first pass checkValue. The RESULT_OK result is what lets the
 * calling list screen reload its members.
 */
package com.elrivio.cheliang.storage.ui.personal

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.elrivio.cheliang.storage.R
import com.elrivio.cheliang.storage.base.BaseVMActivity
import com.elrivio.cheliang.storage.data.viewmodel.CompanyViewModel
import com.elrivio.cheliang.storage.ext.shortToast
import kotlinx.android.synthetic.main.activity_add_user.*
import org.koin.androidx.viewmodel.ext.android.getViewModel

class AddCompanyUserActivity : BaseVMActivity<CompanyViewModel>() {
    override fun getLayoutResId() = R.layout.activity_add_user
    override fun showTitleBar() = true

    override fun initView() {
        initTitleBar(true, "添加人员")
        add_code.setOnClickListener {
            if (company_mobile.text.toString().isEmpty()) {
                shortToast(this, "请输入手机号")
            } else {
                viewModel.sendSms(company_mobile.text.toString())
            }
        }
        btn_save.setOnClickListener {
            if (checkValue()) {
                // Keys are the request field names handed to fetchAddCompanyUser, and the values
                // are the raw field texts without trimming.
                val param = hashMapOf(
                    "mobile" to company_mobile.text.toString(),
                    "userName" to company_name.text.toString(),
                    "mobileCode" to company_code.text.toString()
                )
                viewModel.fetchAddCompanyUser(param)
            }
        }
    }

    override fun initData() {
    }

    override fun startObserve() {
        viewModel.run {
            successMsg.observe(this@AddCompanyUserActivity, Observer {
                shortToast(this@AddCompanyUserActivity, "添加成功")
                // Set before finish so that the caller's onActivityResult sees RESULT_OK.
                setResult(RESULT_OK)
               finish()
            })
            errMsg.observe(this@AddCompanyUserActivity, Observer {
                shortToast(this@AddCompanyUserActivity, "添加失败")
            })
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own toast: empty
     * mobile, mobile shorter than 11 characters, empty code, then empty name. A mobile of "138"
     * fails the length check and leaves code and name unchecked.
     */
    private fun checkValue(): Boolean {
        if (TextUtils.isEmpty(company_mobile.text.toString())) {
            shortToast(this, "手机号不能为空")
            return false
        } else if (company_mobile.text.toString().length<11){
            shortToast(this, "手机号至少11位")
            return false
        }
        if (TextUtils.isEmpty(company_code.text.toString())) {
            shortToast(this, "短信验证码不能为空")
            return false
        } else if (TextUtils.isEmpty(company_name.text.toString())) {
            shortToast(this, "名字不能为空")
            return false
        }
        return true
    }

    override fun createVM(): CompanyViewModel = getViewModel(CompanyViewModel::class)
}

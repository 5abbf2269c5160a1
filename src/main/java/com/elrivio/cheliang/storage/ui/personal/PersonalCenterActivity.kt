/*
 * Runs the managers' personal center screen, where four SuperTextView rows open other screens and
 * a button starts logout. initView wires the rows and the button, and onClickListener sends each
 * row to its own activity. Logout can finish by two paths: the user confirms the dialog, or the
 * view model posts to successMsg. Either path clears the "flag_login" preference, calls reLogin
 * and closes this activity. Errors posted to errMsg appear as toasts.
 */
package com.elrivio.cheliang.storage.ui.personal

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.lxj.xpopup.XPopup
import com.allen.library.SuperTextView
import com.google.android.material.button.MaterialButton
import com.elrivio.cheliang.storage.R
import com.elrivio.cheliang.storage.base.BaseVMActivity
import com.elrivio.cheliang.storage.constants.AppConstant
import com.elrivio.cheliang.storage.data.viewmodel.LoginViewModel
import com.elrivio.cheliang.storage.ext.putSpValue
import com.elrivio.cheliang.storage.ext.shortToast
import com.elrivio.cheliang.storage.view.popup.PopupCommonDialog
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Description:个人中心-管理人员
 */
class PersonalCenterActivity : BaseVMActivity<LoginViewModel>(), SuperTextView.OnSuperTextViewClickListener {
    override fun getLayoutResId(): Int =
        R.layout.activity_personal_center

    override fun initData() {
    }

    override fun initView() {
        initTitleBar(true, "管理人员")
        // This activity is passed to each row as its click listener; onClickListener below
        // branches on these same four ids.
        findViewById<SuperTextView>(R.id.manager).setOnSuperTextViewClickListener(this)
        findViewById<SuperTextView>(R.id.cooperation).setOnSuperTextViewClickListener(this)
        findViewById<SuperTextView>(R.id.privacy).setOnSuperTextViewClickListener(this)
        findViewById<SuperTextView>(R.id.feedback).setOnSuperTextViewClickListener(this)
        findViewById<MaterialButton>(R.id.btn_logout).setOnClickListener {
            signOutDialog()
        }
    }

    override fun showTitleBar(): Boolean {
        return true
    }
    /**
     * The confirm callback logs out on the device alone: it writes the preference and finishes,
     * and it makes no call on the view model.
     */
    private fun signOutDialog() {
        val bottomPopup = PopupCommonDialog(this, "退出登录", "是否退出当前账号？").apply {
            setPopupCallBack(object : PopupCommonDialog.PopupCallBack {
                override fun onHandle() {
                    // The flag is written before finish(), so the stored login state is already
                    // false when this screen closes.
                    this@PersonalCenterActivity.putSpValue("flag_login", false)
                    reLogin()
                    finish()
                }

            })
        }
        // Back presses and taps outside do not close the popup, so it goes away only through its
        // own buttons.
        val builder = XPopup.Builder(this)
        builder
            .dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(bottomPopup).show()
    }

    /**
     * Both observers are tied to this activity's lifecycle. The success branch repeats the
     * dialog's confirm steps and adds a toast, so a logout that comes from the view model ends the
     * same way.
     */
    override fun startObserve() {
        viewModel.apply {
            successMsg.observe(this@PersonalCenterActivity, Observer {
                this@PersonalCenterActivity.shortToast("退出登录成功")
                this@PersonalCenterActivity.putSpValue("flag_login", false)
                reLogin()
                finish()
            })
            errMsg.observe(this@PersonalCenterActivity, Observer {
                this@PersonalCenterActivity.shortToast(it)
            })
        }
    }

    /**
     * A null view or any id outside these four cases matches no branch, so the click does nothing.
     */
    override fun onClickListener(superTextView: SuperTextView?) {
        when (superTextView?.id) {
            R.id.manager -> {
                val intent = Intent(this@PersonalCenterActivity,ManagerPersonActivity::class.java)
                startActivity(intent)
            }
            R.id.cooperation -> {
                val intent = Intent(this@PersonalCenterActivity,CooperateActivity::class.java)
                startActivity(intent)
            }
            R.id.feedback -> {
                val intent = Intent(this@PersonalCenterActivity,FeedBackActivity::class.java)
                startActivity(intent)
            }
            // The privacy row reuses WebActivity and passes "url" and "title" in a Bundle, which
            // WebActivity reads from intent.extras.
            R.id.privacy -> {
                val intent = Intent(this@PersonalCenterActivity,WebActivity::class.java).apply {
                    val bundle = Bundle()
                    bundle.putString("url",AppConstant.privateProvision)
                    bundle.putString("title","隐私政策")
                    putExtras(bundle)
                }
                startActivity(intent)
            }
        }
    }

    /**
     * The view model comes from Koin's getViewModel, which resolves the LoginViewModel type from
     * the declared return type.
     */
    override fun createVM(): LoginViewModel = getViewModel()
}

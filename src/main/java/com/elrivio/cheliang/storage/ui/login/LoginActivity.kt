/*
 * Runs an SMS-code login screen on top of BaseVMActivity, which supplies the LoginViewModel
 * through createVM and the layout through getLayoutResId. initView sets up the click targets: a
 * privacy line with two links that open WebActivity, plus listeners that all go to onClick.
 * Sending a code checks the mobile field, starts a one-minute countdown and passes the
 * RSA-encrypted number to sendSms. Logging in needs a mobile number, a code and the agreement box
 * ticked. startObserve then handles the view model's results: it stores the user and opens
 * MainActivity, or shows a toast for messages and errors.
 */
package com.elrivio.cheliang.storage.ui.login

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.elrivio.cheliang.storage.R
import com.elrivio.cheliang.storage.base.BaseVMActivity
import com.elrivio.cheliang.storage.constants.AppConstant
import com.elrivio.cheliang.storage.data.viewmodel.LoginViewModel
import com.elrivio.cheliang.storage.ext.getColorRes
import com.elrivio.cheliang.storage.ext.changeTextColor
import com.elrivio.cheliang.storage.ext.shortToast
import com.elrivio.cheliang.storage.ext.logE
import com.elrivio.cheliang.storage.ext.putSpValue
import com.elrivio.cheliang.storage.ext.getSpValue
import com.elrivio.cheliang.storage.ext.toJson
import com.elrivio.cheliang.storage.ui.MainActivity
import com.elrivio.cheliang.storage.ui.personal.WebActivity
import com.elrivio.cheliang.storage.util.CountDownTimerUtils
import com.elrivio.cheliang.storage.util.EncryptUtils
import kotlinx.android.synthetic.main.activity_login.*
import org.koin.androidx.viewmodel.ext.android.getViewModel

class LoginActivity : BaseVMActivity<LoginViewModel>(), View.OnClickListener {

    /**
     * Only iv_check clicks change this flag, and btn_login refuses to proceed while it is false;
     * it starts false each time the activity is created.
     */
    private var isCheck = false

    @SuppressLint("SetTextI18n")
    private fun countDown(){
        // Counts down 60000 ms in 1000 ms steps, so onTick receives the remaining milliseconds;
        // for example 45000 becomes "45s后发送". While the countdown runs the button cannot be
        // clicked, and onFinish restores its clickability, colour and label.
        CountDownTimerUtils(
            this,
            (60 * 1000).toLong(),
            1000,
            onTick = {
                login_code.isClickable = false
                login_code.setTextColor(getColorRes(R.color.colorTextGray))
                findViewById<TextView>(R.id.login_code).text = String.format("%1ss后发送",it / 1000)
            },
            onFinish = {
                login_code.isClickable = true
                login_code.setTextColor(getColorRes(R.color.yellow))
                findViewById<TextView>(R.id.login_code).text = "发送验证码"
            }).start()
    }
    override fun initView() {
        val immersionBar = ImmersionBar.with(this).apply {
            fitsSystemWindows(true)
            statusBarColor(R.color.black)
            autoStatusBarDarkModeEnable(true)
        }

        // The span offsets below are fixed character indices into this string, so a change to the
        // tv_private text requires new offsets.
        val text = SpannableString(tv_private.text.toString())
        val userProtocol = object : ClickableSpan() {
            override fun onClick(view: View) {
                val bundle = Bundle()
                bundle.putString("url", AppConstant.userProtocol)
                bundle.putString("title", "服务协议")
                startActivity(Intent(this@LoginActivity, WebActivity::class.java).putExtras(bundle))
            }

            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.color = getColorRes(R.color.yellow)
            }
        }

        // Covers characters 6 through 11, because setSpan treats the end index as exclusive.
        text.setSpan(userProtocol, 6, 12,  Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        val privateProvision = object : ClickableSpan() {
            override fun onClick(view: View) {
                val bundle = Bundle()
                bundle.putString("url", AppConstant.privateProvision)
                bundle.putString("title", "隐私政策")
                startActivity(Intent(this@LoginActivity, WebActivity::class.java).putExtras(bundle))
            }

            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.color = getColorRes(R.color.yellow)
            }
        }

        // Runs from index 13 to the end, so the text must be at least 13 characters long.
        text.setSpan(privateProvision, 13, tv_private.text.length,  Spannable.SPAN_INCLUSIVE_INCLUSIVE)


        tv_private.highlightColor = Color.TRANSPARENT
        // The ClickableSpans only receive taps with LinkMovementMethod set, and the transparent
        // highlight above stops the tapped link from showing a background.
        tv_private.movementMethod = LinkMovementMethod.getInstance()
        tv_private.text = text
        // The status bar settings collected in apply only take effect once init is called.
        immersionBar.init()

        login_code.setOnClickListener(this)
        go_register.changeTextColor(
            go_register.text.toString(),
            4,
            R.color.yellow
        )
        go_register.setOnClickListener(this)
        btn_login.setOnClickListener(this)
        iv_check.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.login_code -> {
                if (edit_mobile.text.toString().isEmpty()) {
                    this.shortToast("请输入手机号")
                    return
                }

                // The countdown starts before the request is sent and does not depend on the
                // result, so the button stays disabled for the whole minute even if sending fails.
                countDown()

                viewModel.sendSms(EncryptUtils.encryptRSA(edit_mobile.text.toString(), AppConstant.publicKey).toString())
            }
            R.id.btn_login -> {
                if (edit_mobile.text.toString().isEmpty()) {
                    this.shortToast("请输入手机号")
                    return
                }
                // Numbers shorter than 11 characters are rejected, but longer ones pass, and the
                // send-code branch checks only that the field is not empty.
                if (edit_mobile.text.toString().length < 11) {
                    this.shortToast("手机号至少11位")
                    return
                }
                if (edit_code.text.isEmpty()) {
                    this.shortToast("请输入验证码")
                    return
                }
                if (!isCheck) {
                    this.shortToast("请勾选同意")
                    return
                }

                // Unlike sendSms, the login request carries the mobile number as typed, without
                // encryption.
                val map = HashMap<String, String>()
                map["mobile"] = edit_mobile.text.toString()
                map["verificationCode"] = edit_code.text.toString()
                viewModel.fetchUserLogin(map)

            }
            R.id.iv_check -> {
                // The drawable and the flag change together, so the box always shows the state
                // that btn_login checks.
                if (isCheck) {
                    iv_check.setBackgroundResource(R.drawable.ic_check)
                    isCheck = false
                } else {
                    iv_check.setBackgroundResource(R.drawable.ic_check_select)
                    isCheck = true
                }
            }
            R.id.go_register -> {
                startActivity(Intent(this, RegisterActivity::class.java))
            }

        }
    }

    override fun startObserve() {
        viewModel.apply {
            mUser.observe(this@LoginActivity, Observer {
                logE("userBean=$it")
                this@LoginActivity.putSpValue("flag_login", true)
                this@LoginActivity.putSpValue("resp_user", toJson(it))
                // The stored value is read back only so it can be logged.
                val storedUser = this@LoginActivity.getSpValue("resp_user", "")
                logE("userbean ===$storedUser")
                // This activity is not finished here, so it stays on the back stack under
                // MainActivity.
                this@LoginActivity.startActivity(Intent(this@LoginActivity, MainActivity::class.java))
            })
            verify.observe(this@LoginActivity, Observer {
                this@LoginActivity.shortToast(it)
            })
            errMsg.observe(this@LoginActivity, Observer {
                this@LoginActivity.shortToast(it)
            })
        }

    }

    override fun createVM(): LoginViewModel {
        // The view model comes from Koin's getViewModel extension, scoped to this activity.
        return getViewModel(LoginViewModel::class)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_login
    }

    /**
     * Left empty; there is no data to load before the user acts.
     */
    override fun initData() {

    }
}

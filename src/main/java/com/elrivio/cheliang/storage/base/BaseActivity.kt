/*
 * Base class for activities. onCreate sets the layout, styles the status bar, then calls the
 * subclass's initView and initData in that order. setContentView can wrap the subclass layout in a
 * shared title-bar layout, chosen by showTitleBar. It also keeps one loading popup reference that
 * showLoading and dismissLoading share, reads the stored user, and restarts the app at the login
 * screen.
 */
package com.elrivio.cheliang.storage.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import com.lxj.xpopup.XPopup

import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lxj.xpopup.impl.LoadingPopupView
import com.elrivio.cheliang.storage.R
import com.elrivio.cheliang.storage.bean.UserBean
import com.elrivio.cheliang.storage.ext.getSpValue
import com.elrivio.cheliang.storage.ui.login.LoginActivity

import com.google.gson.reflect.TypeToken

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Holds only the most recently shown popup. Each showLoading call replaces it, so
     * dismissLoading closes only that one.
     */
    var loadingPopup: LoadingPopupView? = null
    lateinit var mContext: Context
    abstract fun initData()
    abstract fun initView()
    abstract fun getLayoutResId(): Int

    /**
     * 判断是否需要显示TitleBar，如不需要，子类返回false即可
     */
    open fun showTitleBar(): Boolean {
        return false
    }
    /**
     * Needs a view with id title_bar in the current content view. When ivLeftIsShow is false, only
     * the left view is hidden. The title text and the left-click finish handler are set only in
     * the true branch.
     */
    fun initTitleBar(ivLeftIsShow: Boolean,middleText:String){

        if (!ivLeftIsShow)
        findViewById<TitleBar>(R.id.title_bar).leftView.visibility=View.GONE
        else {
            findViewById<TitleBar>(R.id.title_bar).setTitle(middleText)
            findViewById<TitleBar>(R.id.title_bar).setOnTitleBarListener(object : OnTitleBarListener{
                override fun onRightClick(v: View?) {
                }
                override fun onLeftClick(v: View?) {
                    finish()
                }
                override fun onTitleClick(v: View?) {
                }

            })
        }


    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before the layout and the init calls, so initView, initData and reLogin can use
        // mContext.
        mContext = this
        // Goes through the override below, so the title-bar wrapping happens here.
        setContentView(getLayoutResId())
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .autoStatusBarDarkModeEnable(true)
            .init()
        // initView runs before initData, and both run after the layout is set, so subclasses can
        // look up views in either.
        initView()
        initData()
    }
    fun toggleSoftInput(view:View){
        //自动开启或隐藏小键盘
        val imm: InputMethodManager =
            view.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With flags 0 and 0, this shows the keyboard if it is hidden and hides it if it is shown.
        imm.toggleSoftInput(0, 0)
    }
    fun showLoading() {
        loadingPopup = XPopup.Builder(this)
            .hasShadowBg(true)
            .asLoading("加载中......").show() as LoadingPopupView
    }

    fun showLoading(title: String) {
        loadingPopup = XPopup.Builder(this)
            .hasShadowBg(true)
            .asLoading(title).show() as LoadingPopupView
    }

    fun dismissLoading() {
            loadingPopup?.dismiss()
    }

    // Context.getUser() is hidden framework API that android-all, the jar this is built against, carries
    @Suppress("VIRTUAL_MEMBER_HIDDEN")
    fun getUser(): UserBean {
        // Parses the JSON stored under the resp_user key into a UserBean on every call; nothing is
        // cached.
        val user = getSpValue("resp_user", "") as String
        return Gson().fromJson(user, object : TypeToken<UserBean>() {}.type)
    }
    override fun setContentView(layoutResID: Int) {
        if (showTitleBar()) {
            //需要标准标题栏
            val constraintLayout =
                layoutInflater.inflate(R.layout.activity_base, null, false)
            // The subclass layout is inflated into fl_container and attached there. Then the whole
            // wrapper becomes the content view through the View overload, so this method is not
            // re-entered.
            val frameLayout = constraintLayout.findViewById<FrameLayout>(R.id.fl_container)
            LayoutInflater.from(this).inflate(layoutResID, frameLayout, true)
            setContentView(constraintLayout)
        } else {
            super.setContentView(layoutResID);
        }

    }
    fun reLogin() {
        val intent = Intent(mContext, LoginActivity::class.java)
        // CLEAR_TASK together with NEW_TASK clears the existing task, so Back cannot return here
        // after login.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }
}

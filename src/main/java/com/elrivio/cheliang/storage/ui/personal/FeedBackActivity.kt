/*
 * Presents a feedback and complaint form, with nothing loaded in initData. Pressing submit toasts
 * a prompt while the content field is empty and otherwise closes the screen.
 */
package com.elrivio.cheliang.storage.ui.personal

import android.text.TextUtils
import com.elrivio.cheliang.storage.R
import com.elrivio.cheliang.storage.base.BaseActivity
import com.elrivio.cheliang.storage.ext.shortToast
import kotlinx.android.synthetic.main.activity_feedback.*

/**
 *
 * Description:意见反馈投诉
 */
class FeedBackActivity : BaseActivity() {
    override fun getLayoutResId() = R.layout.activity_feedback
    override fun showTitleBar() = true

    override fun initView() {
        initTitleBar(true,"反馈/投诉")
        btn_submit.setOnClickListener {
            // TextUtils.isEmpty only tests length, so whitespace-only content passes this check.
            if(TextUtils.isEmpty(et_content.text.toString())){
                shortToast(this,"请输入您的意见")
            }else{
                finish()
            }
        }
    }

    override fun initData() {
    }
}

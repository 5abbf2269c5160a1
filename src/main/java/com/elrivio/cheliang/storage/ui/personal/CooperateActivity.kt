/*
 * Shows a static cooperation screen from activity_cooperate with a title bar set in initView and
 * nothing loaded in initData.
 */
package com.elrivio.cheliang.storage.ui.personal

import com.elrivio.cheliang.storage.R
import com.elrivio.cheliang.storage.base.BaseActivity

/**
 *
 * Description:合作
 */
class CooperateActivity : BaseActivity() {
    override fun getLayoutResId() = R.layout.activity_cooperate
    override fun showTitleBar() = true

    override fun initView() {
        initTitleBar(true,"云栈合作")
    }

    override fun initData() {
    }
}

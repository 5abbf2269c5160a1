/*
 * Lists the company's users from CompanyViewModel in a RecyclerView, lets each row be deleted and
 * opens AddCompanyUserActivity to add more. Data flows one way: each reload calls
 * fetchCompanyUserList, and the observed list LiveData refills the adapter. A successful delete
 * arrives through successMsg and triggers a reload. A RESULT_OK from the add screen under request
 * code 100 also triggers a reload. View model errors are shown verbatim as toasts.
 */
package com.elrivio.cheliang.storage.ui.personal

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elrivio.cheliang.storage.R
import com.elrivio.cheliang.storage.adapter.CompanyUserAdapter
import com.elrivio.cheliang.storage.base.BaseVMActivity
import com.elrivio.cheliang.storage.data.viewmodel.CompanyViewModel
import com.elrivio.cheliang.storage.ext.shortToast
import com.elrivio.cheliang.storage.view.decoration.BaseItemDecoration
import com.elrivio.cheliang.storage.view.decoration.LinerItemDecoration
import kotlinx.android.synthetic.main.activity_manager_person.*
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ManagerPersonActivity : BaseVMActivity<CompanyViewModel>() {
    /**
     * Created on first access in initView, so the same instance backs both the list and the click
     * handlers.
     */
    private val userAdapter by lazy { CompanyUserAdapter() }
    override fun getLayoutResId() = R.layout.activity_manager_person
    override fun showTitleBar() = true

    override fun initView() {
        initTitleBar(true, "管理人员")
        rv_manager.layoutManager = LinearLayoutManager(mContext)
        rv_manager.adapter = userAdapter
        // Draws 10px white dividers inset 10px on every side between rows, with none after the
        // last row.
        rv_manager.addItemDecoration(
            LinerItemDecoration.Builder(
                this,
                LinearLayoutManager.VERTICAL
            )
                .setDividerWidthPx(10)
                .setDividerMarginPx(10, 10, 10, 10)
                .setDividerDrawByChild(true)
                .showLastDivider(false)
                .setDividerColorProvider(object : BaseItemDecoration.DividerColorProvider {
                    override fun getDividerColor(position: Int, parent: RecyclerView): Int {
                        return Color.WHITE
                    }
                })
                .build()
        )
        userAdapter.run {
            // Child clicks are only delivered for view ids registered here, so the delete icon
            // must be added before the listener below can receive it.
            addChildClickViewIds(R.id.manager_delete)
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.manager_delete) {
                    // The first argument is the id from getUser(), the second the tapped row's
                    // userId. The row is not removed locally and disappears only when successMsg
                    // triggers a reload.
                    viewModel.fetchDeleteCompanyUser(getUser().userId, userAdapter.getItem(position).userId)
                }
            }
        }
        btn_add.setOnClickListener {
            // Request code 100 must match the check in onActivityResult, or the list will not
            // reload after an add.
            startActivityForResult(Intent(this, AddCompanyUserActivity::class.java), 100)
        }
    }

    override fun initData() {
        viewModel.fetchCompanyUserList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            viewModel.fetchCompanyUserList()
        }
    }

    override fun startObserve() {
        viewModel.run {
            getCompanyUserList().observe(this@ManagerPersonActivity, Observer {
                // A null or empty list clears the rows and installs a centred placeholder text.
                if (it != null && it.isNotEmpty()) {
                    userAdapter.setList(it)
                } else {
                    userAdapter.setList(it)
                    userAdapter.setEmptyView(TextView(mContext).apply {
                        text = "暂无数据"
                        gravity = Gravity.CENTER
                    })
                }
            })
            // Every success message on this screen is treated as a finished delete.
            successMsg.observe(this@ManagerPersonActivity, Observer {
                shortToast(this@ManagerPersonActivity, "删除成功")
                viewModel.fetchCompanyUserList()
            })
            errMsg.observe(this@ManagerPersonActivity, Observer {
                shortToast(this@ManagerPersonActivity, it)
            })
        }
    }

    override fun createVM(): CompanyViewModel = getViewModel(CompanyViewModel::class)
}

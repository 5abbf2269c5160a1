/*
 * Shows the entries of one book type for one date. initData reads the type and date from the
 * launching intent and asks the view model for that day's list. startObserve then feeds the
 * resulting dayList into the adapter. When the list is null or empty, it shows a centred
 * placeholder text instead. The type read from the intent is also handed to the adapter each time
 * data arrives.
 */
package com.elrivio.cheliang.storage.ui.bookkeep

import android.view.Gravity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elrivio.cheliang.storage.R
import com.elrivio.cheliang.storage.StorageApp
import com.elrivio.cheliang.storage.adapter.BookKeepDetailAdapter
import com.elrivio.cheliang.storage.base.BaseVMActivity
import com.elrivio.cheliang.storage.data.viewmodel.BookKeepViewModel
import com.elrivio.cheliang.storage.ext.getColorRes
import com.elrivio.cheliang.storage.view.decoration.BaseItemDecoration
import com.elrivio.cheliang.storage.view.decoration.LinerItemDecoration
import kotlinx.android.synthetic.main.activity_bookkeep_detail.*
import org.koin.androidx.viewmodel.ext.android.getViewModel
import android.widget.TextView

/**
 * 我的记账详情数据
 */
class BookKeepingDetailActivity : BaseVMActivity<BookKeepViewModel>() {
    /**
     * Defaults to 0, which is also what Bundle.getInt returns when the "book_type" extra is
     * missing.
     */
    private var bookType = 0
    /**
     * Created on first access with whatever bookType holds at that moment; startObserve calls
     * setBookType after each non-empty list, so the adapter is given the type read from the
     * intent.
     */
    private val detailAdapter: BookKeepDetailAdapter by lazy { BookKeepDetailAdapter(bookType) }

    override fun getLayoutResId(): Int = R.layout.activity_bookkeep_detail

    override fun showTitleBar(): Boolean = true

    override fun initData() {
        // Without extras no request is made for the day's list.
        intent.extras?.let {
            bookType = it.getInt("book_type")
            val date = it.getString("book_date")
            val bookPara = HashMap<String, String>()
            bookPara["bookType"] = bookType.toString()
            // If "book_date" is absent, date is null and null.toString() puts the text "null" into
            // the request.
            bookPara["date"] = date.toString()
            viewModel.fetchDayList(bookPara)
        }
    }

    override fun initView() {
        initTitleBar(true, "详情")
        rv_account.layoutManager = LinearLayoutManager(mContext)
        rv_account.adapter = detailAdapter
        //分割线
        val lineItemDecoration = LinerItemDecoration.Builder(
            StorageApp.app,
            LinearLayoutManager.VERTICAL
        )
            .setDividerWidthPx(10)
            .setDividerMarginPx(10, 10, 10, 10)
            .setDividerDrawByChild(true)
            .showLastDivider(false)
            .setDividerColorProvider(object : BaseItemDecoration.DividerColorProvider {
                // Every divider gets the same white colour; position and parent are not used.
                override fun getDividerColor(position: Int, parent: RecyclerView): Int {
                    return getColorRes(R.color.white)
                }

            }).build()
        // Dividers are 10 px thick with 10 px margins on each side, drawn per child and left out
        // after the last item.
        rv_account.addItemDecoration(lineItemDecoration)
    }

    override fun startObserve() {
        viewModel.run {
            dayList.observe(this@BookKeepingDetailActivity, Observer {
                // A null or empty list installs a fresh centred "暂无数据" TextView as the adapter's
                // empty view; this branch does not call setList.
                if (it == null || it.isEmpty()) {
                    //无数据
                    val emptyView = TextView(mContext).apply {
                        text = "暂无数据"
                        setGravity(Gravity.CENTER)
                    }
                    detailAdapter.setEmptyView(emptyView)
                } else {
                    detailAdapter.setList(it)
                    detailAdapter.setBookType(bookType)
                }
            })
        }
    }

    override fun createVM(): BookKeepViewModel {
        return getViewModel()
    }

}

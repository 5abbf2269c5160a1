/*
 * Shows bookkeeping totals and a list of months for one book type, which the title bar's left and
 * right buttons switch between 1 and 0. Every switch updates the adapter and calls initData, which
 * asks the ViewModel for the totals and the month list. The LiveData observers in startObserve
 * then write the results into the views. Picking a year and month in the dialog refetches only the
 * month list. An EventBus message triggers a full refetch; registration in initView is paired with
 * unregistration in onDestroyView.
 */
package com.elrivio.cheliang.storage.ui.bookkeep

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hjq.bar.OnTitleBarListener
import com.loper7.date_time_picker.DateTimeConfig
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.elrivio.cheliang.storage.R
import com.elrivio.cheliang.storage.StorageApp
import com.elrivio.cheliang.storage.adapter.BookKeepDateAdapter
import com.elrivio.cheliang.storage.base.BaseVMFragment
import com.elrivio.cheliang.storage.data.viewmodel.BookKeepViewModel
import com.elrivio.cheliang.storage.event.MessageEvent
import com.elrivio.cheliang.storage.ext.getColorRes
import com.elrivio.cheliang.storage.ext.logE
import com.elrivio.cheliang.storage.ext.shortToast
import com.elrivio.cheliang.storage.util.TimeUtils
import com.elrivio.cheliang.storage.view.decoration.BaseItemDecoration
import com.elrivio.cheliang.storage.view.decoration.LinerItemDecoration

import kotlinx.android.synthetic.main.fragment_bookkeeping.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

import java.util.HashMap

class BookKeepingFragment : BaseVMFragment<BookKeepViewModel>() {

    /**
     * Shared by the picker, the click handlers and the totals observer, which reads its value when
     * data arrives, so the labels follow the type current at that moment.
     */
    private var bookType = 1
    /**
     * The lazy initialiser captures bookType at first access, which is 1 unless it was changed
     * earlier; later changes reach the adapter only through setBookType.
     */
    private val bookDateAdapter: BookKeepDateAdapter by lazy{BookKeepDateAdapter(bookType)}

    /**
     * 年月选择器
     */
    private fun dateTimePicker() {
        // Only the year and month wheels are shown, starting at the current time.
        CardDatePickerDialog.builder(requireActivity())
            .setTitle("选择日期")
            .showBackNow(false)
            .setBackGroundModel(CardDatePickerDialog.STACK)
            .setDisplayType(mutableListOf(DateTimeConfig.YEAR, DateTimeConfig.MONTH))
            .setDefaultTime(System.currentTimeMillis())
            .setWrapSelectorWheel(false)
            .showDateLabel(true)
            .showFocusDateInfo(false)
            .setLabelText("年", "月")
            .setOnCancel("关闭") {
                //dialog消失时回调
            }
            .setOnChoose("确定") {
                // The chosen time in milliseconds is formatted with dateFormatYM into the "date"
                // value. Only monthList is refetched here, so the totals stay as they were.
                val time = TimeUtils.convertToTime(it, TimeUtils.dateFormatYM)
                logE( "选择的日期是+$time")
                var map = HashMap<String, String>()
                map["bookType"] = bookType.toString()
                map["date"] = time
                mViewModel.fetchMonthList(map)
                //当dialog完成选择的时候回调，携带完成选择的时间
            }.build().show()
    }

    override fun createVM(): BookKeepViewModel =
        getViewModel()

    override fun getLayoutResId(): Int  = R.layout.fragment_bookkeeping

    override fun initData() {
        // One map serves both requests and carries only bookType, with no date key.
        var map: HashMap<String, String> = HashMap()
        map["bookType"] = bookType.toString()
        mViewModel.fetchBillCount(map)
        mViewModel.fetchMonthList(map)
    }

    override fun initView() {
        // EventBus throws if an object registers twice, so the matching unregister in
        // onDestroyView keeps a recreated view from failing here.
        EventBus.getDefault().register(this)
        title_bar.setOnTitleBarListener(object : OnTitleBarListener{
            override fun onLeftClick(view: View?) {
                // The type is set before initData so the request map carries the new value; the
                // right button does the same with 0.
                bookType = 1
                bookDateAdapter.setBookType(bookType)
                initData()
            }

            override fun onTitleClick(view: View?) {
            }

            override fun onRightClick(view: View?) {
                bookType = 0
                bookDateAdapter.setBookType(bookType)
                initData()
            }
        })
        initRecycler()
        // Shown by the adapter in place of rows when the list set on it is empty.
        val emptyView = TextView(context)
        emptyView.text = "暂无数据"
        emptyView.gravity = Gravity.CENTER
        bookDateAdapter.setEmptyView(emptyView)
        //分割线设置
        val dividerDecoration = LinerItemDecoration.Builder(StorageApp.app, LinearLayoutManager.VERTICAL)
            .setDividerWidthPx(10)
            .setDividerMarginPx(10, 10, 10, 10)
            .setDividerDrawByChild(true)
            .showLastDivider(false)
            .setDividerColorProvider(object : BaseItemDecoration.DividerColorProvider {
                // The position is ignored, so every divider is white.
                override fun getDividerColor(position: Int, parent: RecyclerView): Int {
                    return getColorRes(R.color.white)
                }
            })
            .build()
        rv_bill.addItemDecoration(dividerDecoration)
        // Tapping month_layout in any row opens the picker, whatever its position.
        bookDateAdapter.addChildClickViewIds(R.id.month_layout)
        bookDateAdapter.setOnItemChildClickListener { adapter, view, position ->
            dateTimePicker()
        }
        bookDateAdapter.setOnItemClickListener{ adapter, view, position->
            val bundle = Bundle()
            bundle.putInt("book_type",bookType)
            // The item is read from dateAdapter rather than from bookDateAdapter itself. If that
            // is null, book_date is stored as null.
            val itemBean = bookDateAdapter.dateAdapter?.getItem(position)
            bundle.putString("book_date",itemBean?.comptuteDate)
            activity?.let {
                val intent = Intent(it, BookKeepingDetailActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
        // Only book_type is passed, with no date.
        save_note.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("book_type",bookType)
            activity?.let {
                val intent = Intent(it, InOutboundBookActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }

    override fun startObserve() {
        // Type 0 gets the outbound labels and type 1 the inbound ones. Any other value leaves the
        // views untouched. A null result shows 0 for both amount and count.
        mViewModel.billCount.observe(viewLifecycleOwner, Observer {
            when (bookType) {
                0 -> {
                    total_amount.text = "总计出库金额"
                    total_num.text = "总计出库数量"
                    if(null == it){
                        // With 0 this yields "¥ 0", matching the format used for priceSum.
                        amount.text = String.format("¥ %s", 0)
                        num.text = "0"
                    }else{
                        amount.text = String.format("¥ %s", it.priceSum)
                        num.text = it.stockNumSum.toString()
                    }
                }
                1 -> {
                    total_amount.text = "总计入库金额"
                    total_num.text = "总计入库数量"
                    if(null == it){
                        amount.text = String.format("¥ %s", 0)
                        num.text = "0"
                    }else{
                        amount.text = String.format("¥ %s", it.priceSum)
                        num.text = it.stockNumSum.toString()
                    }
                }
                else -> {}
            }
        })

        mViewModel.monthList.observe(viewLifecycleOwner, Observer {
            // Replaces the whole list, including results from a picker choice.
            bookDateAdapter.setList(it)
        })

        mViewModel.errMsg.observe(viewLifecycleOwner, Observer {
            // If the fragment has no context, the toast is skipped.
            context?.shortToast(it)
        })
    }

    private fun initRecycler(){
        rv_bill.layoutManager = LinearLayoutManager(context)
        rv_bill.adapter = bookDateAdapter
    }

    override fun onDestroyView() {
        // Unregisters before super, so no event reaches the destroyed view's widgets.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    //接收消息

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeMsg(event: MessageEvent) {
        // Only this exact string triggers a reload; ThreadMode.MAIN makes initData run on the main
        // thread.
        if (event.getData() == "bookkeeping_update") {
            initData()
        }
    }

}

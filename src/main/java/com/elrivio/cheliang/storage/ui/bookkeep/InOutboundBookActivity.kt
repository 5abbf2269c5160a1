/*
 * Lets the user record one bookkeeping entry, outbound for type 0 or inbound for type 1. initData
 * adapts the title and hints to the type passed in the intent, and a date picker fills bookTime.
 * The submit button sends a parameter map to the view model. A success message posts a
 * "bookkeeping_update" event and then closes the screen, while an error message only shows a toast
 * so the form can be submitted again.
 */
package com.elrivio.cheliang.storage.ui.bookkeep

import android.text.TextUtils
import android.view.View
import com.loper7.date_time_picker.DateTimeConfig
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.elrivio.cheliang.storage.R
import com.elrivio.cheliang.storage.base.BaseVMActivity
import com.elrivio.cheliang.storage.data.viewmodel.StorageViewModel
import com.elrivio.cheliang.storage.event.MessageEvent
import com.elrivio.cheliang.storage.ext.logE
import com.elrivio.cheliang.storage.ext.shortToast
import com.elrivio.cheliang.storage.util.TimeUtils
import kotlinx.android.synthetic.main.activity_outbound_book.*
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 出入库记账
 */
class InOutboundBookActivity : BaseVMActivity<StorageViewModel>() {
    /**
     * Defaults to 0, so a missing "book_type" extra is handled as outbound.
     */
    private var bookType = 0//账单类型
    /**
     * Stays empty until a date is confirmed in the picker, and is submitted as an empty string in
     * that case.
     */
    var bookTime = ""//账单记录时间

    override fun getLayoutResId(): Int = R.layout.activity_outbound_book

    override fun showTitleBar(): Boolean {
        return true
    }

    override fun initData() {
        intent.extras?.let {
            bookType = it.getInt("book_type")
        }
        // Values other than 0 and 1 change nothing, leaving the title and hints from the layout.
        when (bookType) {
            0 -> {
                initTitleBar(true, "出库记账")
                storage_matter.text = "出库事项"
                edit_matter.hint = "请输入出库记账事项"
                edit_amount.hint = "请输入出库记账金额"
                edit_date.hint = "请输入出库记账日期"
            }
            1 -> {
                initTitleBar(true, "入库记账")
                storage_matter.text = "入库事项"
                edit_matter.hint = "请输入入库记账事项"
                edit_amount.hint = "请输入入库记账金额"
                edit_date.hint = "请输入入库记账日期"
            }
            else -> {
            }

        }
    }

    override fun initView() {
        edit_date.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only year, month and day wheels are shown, starting at the current time;
                // cancelling leaves bookTime and the field unchanged.
                CardDatePickerDialog.builder(this@InOutboundBookActivity)
                    .setTitle("选择日期")//标题
                    .showBackNow(false)//显示返回当前按钮
                    .setBackGroundModel(CardDatePickerDialog.STACK)//背景效果
                    .setDisplayType(mutableListOf(DateTimeConfig.YEAR, DateTimeConfig.MONTH, DateTimeConfig.DAY))//年、月、日
                    .setDefaultTime(System.currentTimeMillis())//默认时间
                    .setWrapSelectorWheel(false)//是否滚动
                    .showDateLabel(true)//是否显示标签
                    .showFocusDateInfo(false)//是否显示焦点日期信息
                    .setLabelText("年", "月", "日")
                    .setOnChoose("确定") { millisecond ->
                        //点击确定按钮回调
                        bookTime = TimeUtils.convertToTime(millisecond, TimeUtils.dateFormatYMD)
                        logE("选择的日期是+${bookTime}")
                        // The formatted string is both shown in the field and kept in bookTime for
                        // submission, so the two stay in step only through this callback.
                        edit_date.setText(bookTime)
                    }.setOnCancel("关闭") {
                    }.build().show()
            }

        })
        btn_outbound.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only the matter is required; amount and date are not checked, so an empty money
                // or bookTime value can be sent.
                if (TextUtils.isEmpty(edit_matter.text.toString())) {
                    shortToast(this@InOutboundBookActivity, "请填写事项")
                    return
                }
                //提交记账
                outBound()
            }
        })
    }

    /**
     * 提交出入库记账
     */
    private fun outBound() {
        val map = HashMap<String, String>()
        // The user id comes from getUser() and is sent as text like the other values.
        map["userId"] = getUser().userId.toString()
        map["bookType"] = bookType.toString()
        map["bookTime"] = bookTime
        // Money is passed as the raw text of the field, without parsing it as a number.
        map["money"] = edit_amount.text.toString()
        // The click listener already rejects an empty matter, so content is present whenever
        // outBound is reached from there.
        if (!TextUtils.isEmpty(edit_matter.text.toString())) {
            map["content"] = edit_matter.text.toString()
        }
        // Remark is optional and is left out of the map when blank rather than sent empty.
        if (!TextUtils.isEmpty(edit_remark.text.toString())) {
            map["remark"] = edit_remark.text.toString()
        }
        viewModel.fetchAddAccountBook(map)
    }

    override fun startObserve() {
        // On success the toast is shown, EventBus subscribers receive "bookkeeping_update", and
        // the activity finishes.
        viewModel.successMsg.observe(this, {
            shortToast(this@InOutboundBookActivity, it)
            //刷新账本数据
            EventBus.getDefault().post(
                MessageEvent(
                    "bookkeeping_update"
                )
            )
            finish()
        })
        // Errors keep the activity open with the form filled in, so the user can correct it and
        // submit again.
        viewModel.errMsg.observe(this, {
            shortToast(this@InOutboundBookActivity, it)
        })
    }

    override fun createVM(): StorageViewModel {
        return getViewModel()
    }

}

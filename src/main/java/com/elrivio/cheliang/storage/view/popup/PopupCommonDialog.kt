/*
 * A centered confirm dialog showing a title and a message. Cancel only closes it; confirm closes
 * it and then calls the registered PopupCallBack.
 */
package com.elrivio.cheliang.storage.view.popup

import android.text.TextUtils
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.lxj.xpopup.core.CenterPopupView
import com.elrivio.cheliang.storage.R

class PopupCommonDialog(context: FragmentActivity?, private val title: String, private val content: String) :
    CenterPopupView(context!!) {

    private lateinit var listener: PopupCallBack


    override fun onCreate() {
        super.onCreate()
        // The title and content replace the layout's text only when that TextView already holds
        // non-empty text from the layout.
        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tv_dialog_title).text.toString())) {
            findViewById<TextView>(R.id.tv_dialog_title).text = title
        }
        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.tv_dialog_content).text.toString())) {
            findViewById<TextView>(R.id.tv_dialog_content).text = content
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // Dismisses first, then calls onHandle; setPopupCallBack must have been called, or the
            // lateinit read throws.
            dismiss()
            listener.onHandle()
        }
    }


    fun setPopupCallBack(listener: PopupCallBack) {
        this.listener = listener
    }
    override fun getImplLayoutId(): Int {
        return R.layout.popup_common_dialog
    }

    interface PopupCallBack {
        fun onHandle()
    }
}

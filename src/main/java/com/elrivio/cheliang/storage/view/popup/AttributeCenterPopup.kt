/*
 * Shows a centered popup with the given title and a text field, and hands the entered text to a
 * registered PopupCallBack when confirm is tapped. setPopupCallBack must run before the user can
 * tap confirm, because the click handler reads a lateinit listener.
 */
package com.elrivio.cheliang.storage.view.popup

import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.lxj.xpopup.core.CenterPopupView
import com.elrivio.cheliang.storage.R
import com.elrivio.cheliang.storage.StorageApp
import com.elrivio.cheliang.storage.ext.shortToast

/**
 * The nullable context is force-unwrapped, so passing null throws when the popup is built.
 */
class AttributeCenterPopup constructor(context: FragmentActivity?, private val title: String) :
    CenterPopupView(context!!) {

    val activityContext: FragmentActivity? = context
    private lateinit var listener: PopupCallBack
    override fun getImplLayoutId(): Int {
        return R.layout.popup_attribute_center
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.dialog_title).text = title

        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // Blank input only shows a short toast and leaves the popup open, so onProcess never
            // receives an empty string.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.dialog_edit).text.toString())) {
                shortToast(StorageApp.app, "请填写属性值")
            } else {
                // The popup is dismissed first, then the callback gets the text read from the
                // field.
                dismiss()
                listener.onProcess(findViewById<EditText>(R.id.dialog_edit).text.toString())
            }
        }
    }

    override fun onShow() {
        super.onShow()
    }

    override fun onDismiss() {
        super.onDismiss()
    }

     fun setPopupCallBack(listener: PopupCallBack){
        this.listener = listener
    }

    interface PopupCallBack{
        fun onProcess(attrs: String)
    }
}

/*
 * Shows a bottom popup for entering a quantity, with its title and hint chosen by a type code, and
 * passes the entered text to a registered PopupCallBack on confirm. The listener is lateinit, so
 * setPopupCallBack must be called before the confirm button is tapped.
 */
package com.elrivio.cheliang.storage.view.popup

import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.google.android.material.button.MaterialButton
import com.lxj.xpopup.core.BottomPopupView
import com.elrivio.cheliang.storage.R

class BottomPopup constructor(
    context: FragmentActivity?,
    private val type: String
) :
    BottomPopupView(context!!){


    private lateinit var listener: PopupCallBack

    override fun getImplLayoutId(): Int {
        return R.layout.popup_bottom_ware
    }


    override fun onCreate() {
        super.onCreate()
        // Only "0", "1" and "2" set the title and hint text; any other type keeps whatever the
        // layout defines.
        when (type) {
            "0" -> {
                findViewById<TextView>(R.id.pop_title).text = "添加入库数量"
                findViewById<EditText>(R.id.edit_num).hint = "输入入库数量"
            }
            "1" -> {
                findViewById<TextView>(R.id.pop_title).text = "出库数量"
                findViewById<EditText>(R.id.edit_num).hint = "输入出库数量"
            }
            "2" -> {
                findViewById<TextView>(R.id.pop_title).text = "上传线上库存数量"
                findViewById<EditText>(R.id.edit_num).hint = "输入上传数量"
            }
        }
        // No validation happens here, so onHandle can receive an empty or non-numeric string, and
        // callers must parse it themselves.
        findViewById<MaterialButton>(R.id.btn_confirm).setOnClickListener {
            dismiss()
            listener.onHandle(findViewById<EditText>(R.id.edit_num).text.toString())
        }

    }

    override fun onShow() {
        super.onShow()
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    /**
     * Replaces any earlier listener; only the most recent one is called on confirm.
     */
    fun setPopupCallBack(listener: PopupCallBack){
        this.listener = listener
    }

    interface PopupCallBack{
        fun onHandle(num: String)
    }

}

/*
 * A side drawer that lets the user narrow a list either by typed search text or by attributes
 * picked in an expandable list. Two tabs swap the adapter's data between the two attribute lists
 * passed in, and a header row above the list opens CarModelsActivity for the category. Picked
 * child and parent ids arrive through the adapter's expand listener and are held as comma-joined
 * strings. The confirm button closes the drawer and reports through the registered callback, so
 * setPopupCallBack must be called before confirm is tapped.
 */
package com.elrivio.cheliang.storage.view.popup

import androidx.lifecycle.LifecycleObserver

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ExpandableListView

import com.allen.library.SuperTextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.lxj.xpopup.core.DrawerPopupView
import com.elrivio.cheliang.storage.R
import com.elrivio.cheliang.storage.adapter.OptionExpandAdapter
import com.elrivio.cheliang.storage.bean.OriginalAttributesBean
import com.elrivio.cheliang.storage.ext.logE
import com.elrivio.cheliang.storage.ext.toJson
import com.elrivio.cheliang.storage.ui.warehouse.CarModelsActivity

import java.util.ArrayList

/**
 * The context is force-unwrapped, so passing null throws at construction.
 */
class DrawerPopup(
    context: Activity?,
    private val productCategoryId: Int,
    private val originalList: List<OriginalAttributesBean>,
    private val noOriginalList: List<OriginalAttributesBean>
) : DrawerPopupView(context!!), LifecycleObserver {

    /**
     * Set only by setPopupCallBack; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: DrawerPopupCallBack
    private lateinit var optionExpandAdapter: OptionExpandAdapter
    private var categoryIds: List<String> = ArrayList<String>()
    private var commodityType = 1
    /**
     * Comma-joined ids from the last expand click; both stay empty until one happens, and they are
     * sent unchanged to onResult.
     */
    private var childIds = ""
    private var parentIds = ""
    /**
     * Filled in by addHeaderView during onCreate, so it is null until the popup is created.
     */
    var attrText: SuperTextView? = null

    private fun addHeaderView() {
        val tipView =
            LayoutInflater.from(context).inflate(R.layout.head_commidity_attribute, null)
        attrText = tipView.findViewById(R.id.stv_attr)
        attrText?.setLeftString("适用车型")
        attrText?.setOnClickListener {
            val bundle = Bundle()
            // The category id is passed as a String under the key "id".
            bundle.putString("id", productCategoryId.toString())
            val intent = Intent(context, CarModelsActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
        // Called in onCreate just before setAdapter, so the header is added first, which older
        // ListView versions require.
        findViewById<ExpandableListView>(R.id.expand_option).addHeaderView(tipView)
    }


    fun setPopupCallBack(listener: DrawerPopupCallBack) {
        this.listener = listener
    }

    override fun onCreate() {
        super.onCreate()
        // Passing true selects this tab as it is added, before the listener below exists, so no
        // onTabSelected fires for it.
        findViewById<TabLayout>(R.id.tab_popup).addTab(
            findViewById<TabLayout>(R.id.tab_popup).newTab().setText("适用车型"), true
        )
        findViewById<TabLayout>(R.id.tab_popup).addTab(
            findViewById<TabLayout>(R.id.tab_popup).newTab().setText("产品属性")
        )
        findViewById<TabLayout>(R.id.tab_popup).addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Position 0 is the first tab added above and position 1 the second; other
                    // positions are ignored.
                    when (tab.position) {
                        0 -> {
                            optionExpandAdapter.setNewData(originalList)
                        }

                        1 -> {
                            optionExpandAdapter.setNewData(noOriginalList)
                        }
                    }
                }
            })
        // Starts with originalList, the list of the tab selected above. It must exist before any
        // tab switch, because the listener uses it.
        optionExpandAdapter = OptionExpandAdapter(context, originalList, true)
        addHeaderView()
        findViewById<ExpandableListView>(R.id.expand_option).setAdapter(optionExpandAdapter)
        //去除group左边的箭头
        findViewById<ExpandableListView>(R.id.expand_option).setGroupIndicator(null)
        optionExpandAdapter.setOnExpandListener(object : OptionExpandAdapter.OnExpandListener {
            override fun onExpandItemClick(childId: List<String>, parentId: List<String>) {
                logE("点击了属性====" + toJson(childId) + "\n" + toJson(parentId))
                // For example ["3", "7"] becomes "3,7", and an empty list gives an empty string.
                childIds = childId.joinToString(",")
                parentIds = parentId.joinToString(",")
            }
        })
        findViewById<MaterialButton>(R.id.btn_confirm).setOnClickListener {
            // The drawer is closed before the callbacks run, whichever branch fires.
            dismiss()
            // Search fires for non-empty input and onResult otherwise: both at once would send two
            // list requests whose later reply replaces the other.
            if (!TextUtils.isEmpty(findViewById<EditText>(R.id.input_search).text.toString())
            ) {
                listener.onSearch(
                    commodityType,
                    findViewById<EditText>(R.id.input_search).text.toString()
                )
            }
            // Runs before onResult reads childIds and parentIds, and also runs on the search path.
            optionExpandAdapter.updateCheckValue()
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.input_search).text.toString()))
                listener.onResult(commodityType, childIds, parentIds)
        }
    }

    interface DrawerPopupCallBack {
        fun onResult(commodityType: Int, childIds: String, parentIds: String)
        fun onSearch(commodityType: Int, content: String)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_drawer
    }

}

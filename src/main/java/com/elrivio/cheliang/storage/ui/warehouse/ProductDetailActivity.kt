/*
 * Lets the user fill in attribute values for one commodity category and returns them to the
 * caller. initData reads "commodity_category_id" and asks StorageViewModel for that category's
 * attributes. startObserve then loads the returned non-original attributes into the list adapter.
 * Each value the user chooses is stored in detailMap: the header's applicable-car-model row
 * (filled by CarModelsActivity) goes under key 0, and each list row goes under key position + 1.
 * Tapping "保存" returns the selected tab index and all collected values as RESULT_OK.
 */
package com.elrivio.cheliang.storage.ui.warehouse

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener
import com.allen.library.SuperTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.tabs.TabLayout
import com.hjq.bar.OnTitleBarListener
import com.elrivio.cheliang.storage.R
import com.elrivio.cheliang.storage.adapter.ProductDetailAdapter
import com.elrivio.cheliang.storage.base.BaseVMActivity
import com.elrivio.cheliang.storage.bean.CommidityAttribute
import com.elrivio.cheliang.storage.bean.OriginalAttributesBean
import com.elrivio.cheliang.storage.data.viewmodel.StorageViewModel
import com.elrivio.cheliang.storage.ext.getColorRes
import com.elrivio.cheliang.storage.ext.shortToast
import com.elrivio.cheliang.storage.view.decoration.BaseItemDecoration
import com.elrivio.cheliang.storage.view.decoration.LinerItemDecoration
import com.elrivio.cheliang.storage.view.popup.AttributeCenterPopup
import kotlinx.android.synthetic.main.activity_base.title_bar
import kotlinx.android.synthetic.main.activity_product_detail.*
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.elrivio.cheliang.storage.bean.CommodityAttributeDetail
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

/**
 * description: 商品详情
 */
class ProductDetailActivity : BaseVMActivity<StorageViewModel>() {

    /**
     * Created on first use. The header setup, the row click handler and the attributes observer
     * all work on this one instance.
     */
    private val detailAdapter by lazy {
        ProductDetailAdapter()
    }
    private var notOriginalList: List<OriginalAttributesBean> = ArrayList()
    private var commidityList: MutableList<CommidityAttribute> = ArrayList()
    /**
     * Holds one chosen value per row. Key 0 is the car-model header, and key n + 1 is adapter item
     * n. Picking a row again replaces its earlier value instead of adding a second one.
     */
    private var detailMap: HashMap<Int, CommodityAttributeDetail> = HashMap()
    /**
     * Mirrors the selected tab position: 0 for "原厂" and 1 for "非原厂". It is sent back as
     * "product_type".
     */
    var attributeType: Int = 0
    /**
     * Set by addHeaderView. onActivityResult writes the chosen car model into it.
     */
    var attrText: SuperTextView? = null
    /**
     * Rebuilt from detailMap each time the user saves, so it always matches the map at that
     * moment.
     */
    private var attributeDetail: MutableList<CommodityAttributeDetail> = ArrayList()
    /**
     * Holds the category id from the launching intent. It is passed to CarModelsActivity under the
     * key "id".
     */
    private var id: String = ""

    /**
     * 添加头部布局
     */
    private fun addHeaderView() {
        val headView =
            LayoutInflater.from(mContext).inflate(R.layout.head_commidity_attribute, null)
        attrText = headView.findViewById<SuperTextView>(R.id.stv_attr)
        attrText?.setLeftString("适用车型")
        attrText?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val bundle = Bundle()
                bundle.putString("id", id)
                val intent = Intent(this@ProductDetailActivity, CarModelsActivity::class.java)
                intent.putExtras(bundle)
                // The request code 200 is the one onActivityResult checks before reading
                // "carModel".
                startActivityForResult(intent, 200)
            }

        })
        detailAdapter.addHeaderView(headView)
    }

    /**
     * Lets the user pick a value for adapter item position and shows it on stv. If the item has no
     * children, a free-text popup is shown. Otherwise a list of the children's names is shown.
     * Either way, the result is stored in detailMap under position + 1.
     */
    private fun attributeDetail(position: Int, stv: SuperTextView) {
        val dataList = detailAdapter.getItem(position).children
        if (dataList == null || dataList.isEmpty()) {
            // 无可选子属性时弹出输入框手动填写
            var popup: AttributeCenterPopup = AttributeCenterPopup(
                this, detailAdapter.getItem(position).attributeName)
            XPopup.Builder(mContext)
                .isDestroyOnDismiss(true).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(popup).show()
            popup.setPopupCallBack(object : AttributeCenterPopup.PopupCallBack {
                override fun onProcess(attrs: String) {
                    stv.setRightString(attrs)
                    toggleSoftInput(popup)
                    var detail = CommodityAttributeDetail()
                    detail.attributeName = detailAdapter.getItem(position).attributeName
                    detail.attributeValue = attrs
                    detail.categoryAttributeId =
                        detailAdapter.getItem(position).categoryAttributeId
                    // Only the free-text branch sets categoryAttributeProductId, taking the row's
                    // parentAttributeId.
                    detail.categoryAttributeProductId =
                        detailAdapter.getItem(position).parentAttributeId
                    // Adding 1 keeps list rows off key 0, which belongs to the car-model header.
                    // For example, item 0 is stored under key 1.
                    detailMap.put(position + 1, detail)
                }

            })
        } else {
            // Builds one label per child, in order, so the index i passed to onSelect maps
            // straight back into dataList.
            var tags: Array<String> = Array(dataList.size) { "" }
            for (i in dataList.indices)
                tags[i] = dataList[i].attributeName
            XPopup.Builder(mContext).hasShadowBg(true)
                .asCenterList("", tags, object : OnSelectListener {
                    override fun onSelect(i: Int, text: String) {
                        stv.setRightString(text)
                        var detail = CommodityAttributeDetail()
                        detail.attributeName =
                            detailAdapter.getItem(position).attributeName
                        detail.attributeValue = text
                        // Unlike the free-text branch, the id here comes from the chosen child.
                        // For example, picking "B" at i = 1 stores
                        // dataList[1].categoryAttributeId.
                        detail.categoryAttributeId = dataList[i].categoryAttributeId
                        detailMap.put(position + 1, detail)
                    }

                }).show()
        }


    }

    private fun initTabs() {
        // Tab 0 is selected when it is added, so the tab state agrees with attributeType's
        // starting value of 0.
        tab_detail.addTab(
            tab_detail.newTab().setText("原厂"),
            true
        )
        tab_detail.addTab(tab_detail.newTab().setText("非原厂"))
        tab_detail.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                attributeType = tab.position
                when (attributeType) {
                    0 -> {

                    }
                    1 -> {

                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

        })
    }

    override fun initData() {
        var bundle = intent.extras
        if (bundle != null) {
            // The same extra is sent both to the view model request and to the car-model screen
            // through id.
            id = bundle.getString("commodity_category_id").toString()
            viewModel.fetchCategoryAttributes(bundle.getString("commodity_category_id").toString())
        }

    }

    override fun initView() {
        initTitleBar(true, "商品详情")
        title_bar.setRightTitle("保存")
        title_bar.setRightColor(getColorRes(R.color.yellow))
        title_bar.setOnTitleBarListener(object : OnTitleBarListener {

            override fun onLeftClick(view: View) {
                finish()
            }

            override fun onTitleClick(view: View) {
            }

            override fun onRightClick(view: View) {
                var data = Intent()
                data.putExtra("product_type", attributeType)
                // Clearing first means only the current map values are returned. Their order
                // follows HashMap iteration, not row order.
                attributeDetail.clear()
                attributeDetail.addAll(detailMap.values)
                // The cast selects the Serializable overload of putExtra, so the whole list
                // travels as a single extra.
                data.putExtra("attribute_detail", attributeDetail as Serializable)
                this@ProductDetailActivity.setResult(Activity.RESULT_OK, data)
                finish()
            }
        })
        initTabs()
        rv_detail.layoutManager = LinearLayoutManager(mContext)
        // The header has to be added here because attrText is only assigned while the header is
        // built.
        addHeaderView()
        rv_detail.adapter = detailAdapter
        rv_detail.addItemDecoration(
            LinerItemDecoration.Builder(
                this,
                RecyclerView.VERTICAL
            ).setDividerWidthPx(2)
                .setDividerMarginPx(10, 10, 10, 10)
                .setDividerDrawByChild(true)
                .showLastDivider(false)
                .setDividerColorProvider(object : BaseItemDecoration.DividerColorProvider {

                    override fun getDividerColor(position: Int, parent: RecyclerView): Int {
                        return Color.parseColor("#d3d3d3")
                    }
                })
                .build()
        )

        detailAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The clicked row's cate_name view is passed on, so the chosen value appears on
                // that same row.
                var stv = view.findViewById<SuperTextView>(R.id.cate_name)
                attributeDetail(position, stv)
            }
        })
    }

    override fun startObserve() {
        // Only the non-original attributes are listed, whichever tab is selected. Each new
        // emission replaces the whole adapter list.
        viewModel.attributesList.observe(this, Observer {
            notOriginalList = it.notOriginalAttributes
            detailAdapter.setList(notOriginalList)
        })
        // Shows view model errors as a short toast.
        viewModel.errMsg.observe(this, Observer {
            shortToast(it)
        })
    }


    override fun createVM(): StorageViewModel = getViewModel()


    override fun getLayoutResId(): Int = R.layout.activity_product_detail

    override fun showTitleBar(): Boolean = true


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK with request code 200 is handled. Cancelled returns leave detailMap and
        // the header text as they were.
        when (resultCode) {
            RESULT_OK -> {//适用车型
                if (requestCode == 200) {
                    var detail =
                        data?.getSerializableExtra("carModel") as CommodityAttributeDetail
                    // The header displays the name and value joined together with no separator.
                    attrText?.setRightString(detail.attributeName + detail.attributeValue)
                    // Key 0 is reserved for the car model, so choosing a new model replaces the
                    // previous one.
                    detailMap.put(0, detail)
                }
            }
        }
    }
}

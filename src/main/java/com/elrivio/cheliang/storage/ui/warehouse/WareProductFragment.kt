/*
 * Shows a paged, pull-to-refresh list of one category's products, opens a product's detail screen,
 * changes a product's stock through a bottom popup, and filters or searches the list. Requests go
 * out through WareHouseViewModel, and the results come back to the LiveData observers set up in
 * startObserve. The request paths and the productList observer share pageId and refreshFlag, and
 * refreshFlag decides whether a result replaces the list or is appended to it. The fragment is
 * registered with EventBus from initView to onDestroyView, receives attribute ids there for
 * filtering, and posts a bookkeeping event after each successful count update.
 */
package com.elrivio.cheliang.storage.ui.warehouse

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.hjq.bar.TitleBar
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.elrivio.cheliang.storage.R
import com.elrivio.cheliang.storage.StorageApp
import com.elrivio.cheliang.storage.adapter.ProductAdapter
import com.elrivio.cheliang.storage.base.BaseVMFragment
import com.elrivio.cheliang.storage.bean.CommodityAttributeBean
import com.elrivio.cheliang.storage.bean.OriginalAttributesBean
import com.elrivio.cheliang.storage.bean.ProductBean
import com.elrivio.cheliang.storage.data.viewmodel.WareHouseViewModel
import com.elrivio.cheliang.storage.event.MessageEvent
import com.elrivio.cheliang.storage.ext.shortToast
import com.elrivio.cheliang.storage.view.popup.BottomPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.elrivio.cheliang.storage.bean.CommodityAttributeDetail

class WareProductFragment : BaseVMFragment<WareHouseViewModel>() {


    /**
     * Set from the arguments in initData and sent with every list request, so getAttrsSearch and
     * getSearch only send the right category after initData has run.
     */
    var productCategoryId = 0
    /**
     * Zero-based page index sent as "pageId": onLoadMore raises it, while refresh, a successful
     * update and both searches reset it to 0.
     */
    private var pageId = 0
    private val productAdapter: ProductAdapter by lazy { ProductAdapter() }

    // 标识是否刷新,还是加载更多
    private var refreshFlag = true

    /**
     * Both lists start empty and are replaced with the two attribute groups each time the
     * attributesList observer fires.
     */
    var originalList: List<OriginalAttributesBean> = mutableListOf()
    var notOriginalList: List<OriginalAttributesBean> = mutableListOf()
    /**
     * Both ids are written only by subscribeMsg, and each event overwrites the last one;
     * getAttrsSearch puts them in front of the ids passed to it.
     */
    private var childIdString = ""  // 子属性id
    private var parentIdString = ""  // 父属性id

    companion object {
        /**
         * Stores the id under "product_category_id", the key that initData reads back.
         */
        fun newInstance(categoryId: Int): WareProductFragment {
            val fragment = WareProductFragment()
            val bundle = Bundle()
            bundle.putInt("product_category_id", categoryId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_ware_product
    }

    override fun createVM(): WareHouseViewModel = getViewModel()

    /**
     * Used for the first load, refresh and load-more, so each call also fetches the category
     * attributes again. A null arguments bundle makes the !! throw, and a bundle without the key
     * gives 0.
     */
    override fun initData() {
        val map = HashMap<String, String>()
        productCategoryId = arguments?.getInt("product_category_id")!!
        map["productCategoryId"] = productCategoryId.toString()
        map["pageId"] = pageId.toString()
        mViewModel.fetchProductList(map)
        mViewModel.fetchCategoryAttributes(productCategoryId.toString())
    }

    /**
     * The type comes from the item click handler ("0" add, "1" out, "2" count); the popup's number
     * is sent with the productId, and the successMsg and errMsg observers handle the reply.
     */
    private fun showBottomPopup(type: String, productId: String) {
        val bottomPopup = BottomPopup(activity, type)
        val titleBar = requireView().findViewById<TitleBar>(R.id.title_bar)
        XPopup.Builder(activity)
            .atView(titleBar)
            .asCustom(bottomPopup)
            .show()
        bottomPopup.setPopupCallBack(object : BottomPopup.PopupCallBack {
            override fun onHandle(num: String) {
                //这里添加更新数量和操作逻辑
                val map = HashMap<String, String>()
                map["productId"] = productId
                map["type"] = type
                map["count"] = num
                mViewModel.fetchProductCount(map)
            }
        })
    }

    override fun initView() {
        // Paired with the unregister in onDestroyView, so subscribeMsg only receives events while
        // the view exists.
        EventBus.getDefault().register(this)
        requireView().findViewById<RecyclerView>(R.id.rv_product).apply {
            layoutManager = LinearLayoutManager(this@WareProductFragment.context)
            adapter = productAdapter
        }

        val tv = TextView(context)
        tv.text = "暂无数据"
        tv.gravity = Gravity.CENTER
        productAdapter.setEmptyView(tv)

        // Only clicks on these four child views reach the listener below, and the listener picks
        // the action by view id.
        productAdapter.addChildClickViewIds(R.id.product_picture, R.id.add_stock, R.id.btn_upload,R.id.btn_out)
        productAdapter.setOnItemChildClickListener(object :OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>,view: View,position: Int) {
                when(view.id){
                    R.id.product_picture ->{
                        production(position) //跳转到详情界面
                    }
                    R.id.add_stock ->{
                        showBottomPopup("0",productAdapter.getItem(position).productId) //0：表示增加量
                    }
                    R.id.btn_out ->{
                        showBottomPopup("1",productAdapter.getItem(position).productId) //1：表示出库
                    }
                    R.id.btn_upload ->{
                        showBottomPopup("2",productAdapter.getItem(position).productId) //2：表示盘量
                    }
                }
            }
        })

        // Both branches go through initData, which sends the current pageId: refresh asks for page
        // 0 and replaces the list, and load-more asks for the next page and appends to it.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageId = 0
                refreshFlag = true
                initData()
            }
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageId++
                refreshFlag = false
                initData()
            }
        })
    }

    // 跳转到商品详情
    private fun production(position: Int) {
        // The productId is passed under "commodity_detail", and nothing starts if the fragment is
        // no longer attached to an activity.
        val bundle = Bundle()
        bundle.putString("commodity_detail", productAdapter.getItem(position)?.productId)
        val activity = activity
        if (activity != null) {
            val intent = Intent(activity, CommodityDetailActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    override fun startObserve() {
        mViewModel.productList.observe(viewLifecycleOwner, object : Observer<List<ProductBean>> {
            override fun onChanged(products: List<ProductBean>) {
                // A refresh replaces the whole list. On load-more, fewer than 10 items ends
                // paging: 0 items appends nothing, 7 items are appended and show no more data, and
                // 10 items are appended and keep load-more open.
                if (refreshFlag) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                    productAdapter.setList(products)
                } else if (!refreshFlag) {
                    if (products.isEmpty()) {
                        // 加载完毕
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
                        return
                    } else if (products.size < 10) {
                        // 加载完毕
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
                    } else {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                    }
                    productAdapter.addData(products)
                }
            }
        })
        // filter data
        mViewModel.attributesList.observe(this, object : Observer<CommodityAttributeBean> {
            override fun onChanged(attributes: CommodityAttributeBean) {
                originalList = attributes.originalAttributes
                notOriginalList = attributes.notOriginalAttributes
            }
        })

        mViewModel.successMsg.observe(viewLifecycleOwner, object : Observer<String> {
            override fun onChanged(s: String) {
                context?.shortToast("更新成功")
                // After a successful count change the list is fetched again from its first page,
                // replacing what is shown, and may load more again. The posted event tells other
                // subscribers to update the accounts.
                pageId = 0
                refreshFlag = true
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).resetNoMoreData()
                initData()
                /**
                 * 账目更新
                 */
                EventBus.getDefault().post(MessageEvent("bookkeeping_update"))
            }
        })

        mViewModel.errMsg.observe(viewLifecycleOwner, object : Observer<String> {
            override fun onChanged(s: String) {
                // A failed refresh or load-more ends its indicator, and a failed load-more asks
                // for the same page next time (refreshFlag keeps a second error from stepping
                // back again).
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).run {
                    // For example, if page 2 fails, pageId drops back to 1, so the next pull asks
                    // for page 2 again.
                    if (state == RefreshState.Loading && !refreshFlag) {
                        pageId--
                        refreshFlag = true
                    }
                    // Both finish calls run whichever indicator is active, so a failure never
                    // leaves a spinner running.
                    finishRefresh(false)
                    finishLoadMore(false)
                }
                // The error text "600" shows the expired-login toast and calls reLogin; any other
                // text is shown as it is.
                if (s == "600") {
                    mViewModel.shortToast(StorageApp.app, "登录过期，请重新登录")
                    reLogin()
                } else {
                    context?.shortToast(s)
                }
            }
        })

    }

    /**
     * 按属性筛选商品列表
     * 已选属性id与传入的属性id进行拼接
     */
    fun getAttrsSearch(commodityType: Int, childIds: String, parentIds: String) {
        // The ids stored from the last event are placed in front of the new ones, for example "5"
        // and "8,9" give "5,8,9"; until an event arrives, the passed ids are sent alone.
        val map = HashMap<String, String>()
        map["productCategoryId"] = productCategoryId.toString()
        // A new filter asks for the first page and replaces the list, even after a load-more.
        pageId = 0
        refreshFlag = true
        map["pageId"] = pageId.toString()
        map["commodityType"] = commodityType.toString()
        if (TextUtils.isEmpty(childIdString)) {
            map["categoryAttributes"] = childIds
        } else {
            map["categoryAttributes"] = "$childIdString,$childIds"
        }
        if (TextUtils.isEmpty(parentIdString)) {
            map["parentAttributes"] = parentIds
        } else {
            map["parentAttributes"] = "$parentIdString,$parentIds"
        }
        mViewModel.fetchProductList(map)
    }

    /**
     * 按名称搜索商品列表
     */
    fun getSearch(commodityType: Int, name: String) {
        // A name search sends no attribute ids, and because it resets the page and refresh flag,
        // its results replace the list.
        val map = HashMap<String, String>()
        map["productCategoryId"] = productCategoryId.toString()
        pageId = 0
        refreshFlag = true
        map["pageId"] = pageId.toString()
        map["commodityType"] = commodityType.toString()
        map["commodityName"] = name
        mViewModel.fetchProductList(map)
    }

    /**
     * Runs on the main thread, and each event replaces both stored ids instead of adding to them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeMsg(attribute: CommodityAttributeDetail) {
        childIdString = attribute.categoryAttributeId.toString()
        parentIdString = attribute.categoryAttributeProductId.toString()
    }

    override fun onDestroyView() {
        // Unregistering before super means no event can reach the fragment once its view is being
        // destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}

/*
 * Shows one category's commodities in a two-column grid, with refresh and paging handled by
 * SmartRefreshLayout. Every request goes through mViewModel.fetchCommodityList with a string map.
 * Just before each request, pageId and refreshFlag are set, and the commodityList observer reads
 * them to decide whether to replace or append the results and how to close the indicator.
 * OnlineShopFragment calls getAttrsSearch and getSearch from its filter drawer and passes it
 * originalList and notOriginalList, which this page fills from fetchCategoryAttributes. An
 * EventBus subscription, registered in initView and removed in onDestroyView, stores attribute ids
 * that getAttrsSearch joins to the drawer's choices.
 */
package com.elrivio.cheliang.storage.ui.online

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.elrivio.cheliang.storage.R
import com.elrivio.cheliang.storage.adapter.CommodityAdapter
import com.elrivio.cheliang.storage.base.BaseVMFragment
import com.elrivio.cheliang.storage.bean.OriginalAttributesBean
import com.elrivio.cheliang.storage.data.viewmodel.CommodityViewModel
import com.elrivio.cheliang.storage.ext.getColorRes
import com.elrivio.cheliang.storage.ext.shortToast
import com.elrivio.cheliang.storage.view.decoration.BaseItemDecoration
import com.elrivio.cheliang.storage.view.decoration.GridItemDecoration

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

import com.elrivio.cheliang.storage.bean.CommodityAttributeDetail

/**
 * Describe: 线上商城商品列表
 */
class ShopProductFragment : BaseVMFragment<CommodityViewModel>() {

    companion object {
        /**
         * The category id travels in the arguments under "product_category_id", so it is still
         * there when the fragment is recreated; initData reads it back.
         */
        fun newInstance(productCategoryId: Int): ShopProductFragment {
            return ShopProductFragment().apply {
                arguments = Bundle().apply {
                    putInt("product_category_id", productCategoryId)
                }
            }
        }
    }

    /**
     * Public so the parent screen can pass it to the drawer. It is set in initData from the
     * arguments and is 0 until then.
     */
    var commodityCategoryId: Int = 0
    /**
     * Zero-based page index sent as "pageId". onLoadMore raises it by one, while refresh and
     * searches set it back to 0.
     */
    private var pageId: Int = 0
    var originalList: List<OriginalAttributesBean> = mutableListOf()
    var notOriginalList: List<OriginalAttributesBean> = mutableListOf()
    /**
     * True means the next commodityList result replaces the list; false means it is appended.
     */
    private var refreshFlag = true
    private val commodityAdapter by lazy {
        CommodityAdapter()
    }
    /**
     * Ids from the latest subscribeMsg event. Both are empty until an event arrives.
     */
    private var childIdString = ""
    private var parentIdString = ""

    fun getAttrsSearch(commodityType: Int, childIds: String, parentIds: String) {
        // A new filter asks for the first page and replaces the list, even after a load-more.
        pageId = 0
        refreshFlag = true
        val map: HashMap<String, String> = HashMap<String, String>().apply {
            put("commodityCategoryId", commodityCategoryId.toString())
            put("pageId", pageId.toString())
            put("commodityType", commodityType.toString())
            // Joins the stored id ahead of the drawer's ids. For example, a stored "7" and
            // childIds "3,4" give "7,3,4"; with nothing stored, only "3,4" is sent.
            if (TextUtils.isEmpty(childIdString)) {
                put("categoryAttributes", childIds)
            } else {
                put("categoryAttributes", childIdString + "," + childIds)
            }
            if (TextUtils.isEmpty(parentIdString)) {
                put("parentAttributes", parentIds)
            } else {
                put("parentAttributes", parentIdString + "," + parentIds)
            }
        }
        mViewModel.fetchCommodityList(map)
    }

    /**
     * Name search. The map has no attribute keys, so the stored event ids and earlier drawer
     * choices are not sent.
     */
    fun getSearch(commodityType: Int, name: String) {
        pageId = 0
        refreshFlag = true
        val map: HashMap<String, String> = HashMap<String, String>().apply {
            put("commodityCategoryId", commodityCategoryId.toString())
            put("pageId", pageId.toString())
            put("commodityType", commodityType.toString())
            put("commodityName", name)
        }
        mViewModel.fetchCommodityList(map)
    }

    /**
     * Also serves as the paging call, because onRefresh and onLoadMore invoke it after changing
     * pageId. Each call therefore also refetches the category attributes. The map carries only the
     * category and the page, with no filter or name keys.
     */
    override fun initData() {
        val map: HashMap<String, String> = HashMap<String, String>().apply {
            // The arguments must be set, as newInstance does; getInt gives 0 when the key is
            // absent.
            commodityCategoryId = arguments?.getInt("product_category_id")!!
            put("commodityCategoryId", "$commodityCategoryId")
            put("pageId", pageId.toString())
        }
        mViewModel.fetchCommodityList(map)
        mViewModel.fetchCategoryAttributes(commodityCategoryId.toString())
    }

    override fun initView() {
        // Registered once per view and paired with unregister in onDestroyView, so a recreated
        // view registers again without a duplicate registration.
        EventBus.getDefault().register(this)
        requireView().findViewById<RecyclerView>(R.id.rv_product).run {
            layoutManager = GridLayoutManager(this@ShopProductFragment.context, 2)
            adapter = commodityAdapter
        }
        commodityAdapter.setEmptyView(TextView(context).apply {
            text = "暂无数据"
            gravity = Gravity.CENTER
        })
        // Adds 5px white dividers with 10px margins on every side.
        requireView().findViewById<RecyclerView>(R.id.rv_product).addItemDecoration(GridItemDecoration.Builder(requireContext(), RecyclerView.VERTICAL)
                .setDividerWidthPx(5)
                .setDividerMarginPx(10, 10, 10, 10)
                .setDividerColorProvider(object : BaseItemDecoration.DividerColorProvider {
                    override fun getDividerColor(position: Int, parent: RecyclerView): Int {
                        return getColorRes(R.color.white)
                    }
                })
                .build())
        // The tap ignores which item was chosen. It launches the named package's launch intent
        // with a "type" extra, and does nothing when the package has no launch intent.
        commodityAdapter.setOnItemClickListener { adapter, view, position ->
            val packageName = "com.elrivio.cheliang"
            val packageManager = context?.packageManager
            val intent = if (context != null && packageManager != null) {
                packageManager.getLaunchIntentForPackage(packageName)
            } else {
                null
            }
            if (intent != null) {
                intent.putExtra("type", "110")
                // Assigning flags replaces whatever flags the launch intent already had.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }

        }
        // A local class, so its methods can change this fragment's pageId and refreshFlag
        // directly.
        class OnRefreshListener : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Moves to the next page in append mode; for example, pageId goes from 0 to 1.
                pageId += 1
                refreshFlag = false
                initData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageId = 0
                refreshFlag = true
                initData()
            }

        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).run {
            setOnRefreshLoadMoreListener(OnRefreshListener())
        }

    }

    override fun startObserve() {
        mViewModel.commodityList.observe(viewLifecycleOwner, {
            // A replace result resets the list even when it is empty, and the empty view then
            // shows.
            if (refreshFlag) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                commodityAdapter.setList(it)
            } else if (!refreshFlag) {
                // An empty page ends paging and adds nothing. A page of fewer than 10 items is
                // appended and also ends paging. For example, 7 items are added and the footer
                // reports no more data, while 10 or more leave load-more available.
                if (it.isEmpty()) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
                    return@observe
                } else if (it.size < 10) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
                } else {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()

                }
                commodityAdapter.addData(it)
            }
        })
        // Observed with the fragment itself as owner rather than viewLifecycleOwner, so it follows
        // the fragment's lifetime. These lists feed the parent's drawer.
        mViewModel.attributesList.observe(this, {
            originalList = it.originalAttributes
            notOriginalList = it.notOriginalAttributes
        })
        mViewModel.errMsg.observe(viewLifecycleOwner, {
            context?.let { it1 -> shortToast(it1, it) }
            // A failed refresh or load-more ends its indicator, and a failed load-more asks for
            // the same page next time (refreshFlag keeps a second error from stepping back again).
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).run {
                // For example, a failed load-more that moved pageId from 2 to 3 brings it back to
                // 2. Setting refreshFlag to true stops the same condition from passing again.
                if (state == RefreshState.Loading && !refreshFlag) {
                    pageId--
                    refreshFlag = true
                }
                // Both indicators are finished as failures, whichever one was running.
                finishRefresh(false)
                finishLoadMore(false)
            }
            commodityAdapter.setEmptyView(TextView(context).apply {
                text = "暂无数据"
                gravity = Gravity.CENTER
            })
        })
    }

    /**
     * Delivered on the main thread. Only the next getAttrsSearch uses these ids; paging and
     * getSearch ignore them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeMsg(attribute: CommodityAttributeDetail) {
        childIdString = attribute.categoryAttributeId.toString()
        parentIdString = attribute.categoryAttributeProductId.toString()
    }

    /**
     * Unregisters before the view goes away, matching the registration in initView.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun createVM(): CommodityViewModel = getViewModel()

    override fun getLayoutResId(): Int {
        return R.layout.fragment_ware_product
    }
}

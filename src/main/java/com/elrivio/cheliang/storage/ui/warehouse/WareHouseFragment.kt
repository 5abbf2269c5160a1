/*
 * Loads the product categories, builds one WareProductFragment page per category, and shows them
 * in a ViewPager2 bound to a TabLayout, with the selected tab's text enlarged. initData asks the
 * view model for categories. startObserve receives the list, rebuilds the pages and calls
 * setTabWithVp, so category and fragmentList always change together before the adapter reads them.
 * The selected tab index is stored, and the filter button uses it to open a right-side DrawerPopup
 * whose results go to that page. The title bar opens two other activities, and view model error
 * messages are shown as toasts.
 */
package com.elrivio.cheliang.storage.ui.warehouse

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.elrivio.cheliang.storage.R
import com.elrivio.cheliang.storage.base.BaseVMFragment
import com.elrivio.cheliang.storage.bean.ProductCategoryBean
import com.elrivio.cheliang.storage.data.viewmodel.WareHouseViewModel
import com.elrivio.cheliang.storage.ext.shortToast
import com.elrivio.cheliang.storage.StorageApp
import com.elrivio.cheliang.storage.ui.personal.PersonalCenterActivity
import com.elrivio.cheliang.storage.view.popup.DrawerPopup
import org.koin.androidx.viewmodel.ext.android.getViewModel

class WareHouseFragment : BaseVMFragment<WareHouseViewModel>() {

    /**
     * Updated only in onTabSelected and read by the filter click to choose the page to filter. It
     * stays 0 until a tab is selected.
     */
    private var fragmentPosition: Int = 0

    /**
     * createFragment hands out these same instances by index, so index i must be the page for
     * category i.
     */
    private val fragmentList: ArrayList<Fragment> = ArrayList()

    /**
     * Read by getItemCount and by the tab titles. It must stay the same size as fragmentList, or
     * createFragment and the mediator would index past the end.
     */
    private var category: List<ProductCategoryBean> = ArrayList()

    override fun createVM(): WareHouseViewModel {
        return getViewModel()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_warehouse
    }

    override fun initData() {
        // The result arrives later through productCategory, which startObserve observes.
        mViewModel.fetchProductCategory()
    }


    override fun initView() {
        requireView().findViewById<TitleBar>(R.id.title_bar)
            .setOnTitleBarListener(object : OnTitleBarListener {

                override fun onLeftClick(view: View?) {
                    //点击添加
                    activity?.let {
                        startActivity(Intent(it, CommodityStorageActivity::class.java))
                    }
                }

                override fun onTitleClick(view: View?) {}

                override fun onRightClick(view: View?) {
                    //点击我的
                    activity?.let {
                        startActivity(Intent(it, PersonalCenterActivity::class.java))
                    }
                }
            })

        requireView().findViewById<TextView>(R.id.filter).setOnClickListener {
            // Before any category has arrived there is no page to filter, and the tap does nothing.
            val fragment = fragmentList.getOrNull(fragmentPosition) ?: return@setOnClickListener
            // The cast holds because fragmentList only ever receives WareProductFragment
            // instances.
            val currentFragment = fragment as WareProductFragment
            // The popup is given the current page's category id and its two lists, so its filter
            // options match that page.
            val popView = DrawerPopup(
                activity,
                currentFragment.productCategoryId,
                currentFragment.originalList,
                currentFragment.notOriginalList
            )
            popView.setPopupCallBack(object : DrawerPopup.DrawerPopupCallBack {

                override fun onResult(
                    commodityType: Int,
                    childIds: String,
                    parentIds: String
                ) {
                    // Results go to the page that was current when the popup was opened, even if
                    // the tab changes while it is open.
                    currentFragment.getAttrsSearch(commodityType, childIds, parentIds)
                }

                override fun onSearch(commodityType: Int, content: String) {
                    currentFragment.getSearch(commodityType, content)
                }

            })
            // A new DrawerPopup is built on every tap, and isDestroyOnDismiss discards it when it
            // closes.
            XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .popupPosition(PopupPosition.Right)
                .asCustom(
                    popView
                )
                .show()
        }
    }

    private fun setTabWithVp() {
        // Every call, including repeated category deliveries, moves the pager back to the first
        // page.
        requireView().findViewById<ViewPager2>(R.id.product_category).currentItem = 0
        requireView().findViewById<ViewPager2>(R.id.product_category).offscreenPageLimit = 1
        requireView().findViewById<ViewPager2>(R.id.product_category).isUserInputEnabled = true
        requireView().findViewById<ViewPager2>(R.id.product_category)
            .adapter = object : FragmentStateAdapter(this) {

            override fun getItemCount(): Int {
                // For example, with 3 categories the pager asks createFragment for positions 0 to
                // 2, and fragmentList also holds 3 pages.
                return category.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }
        }

        //给TabLayout添加选中监听事件
        requireView().findViewById<TabLayout>(R.id.tab_category)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

                override fun onTabSelected(tab: TabLayout.Tab?) {

                    //选中为大字体
                    val view =
                        requireView().findViewById<TabLayout>(R.id.tab_category)
                            .getChildAt(tab!!.position) as? TextView
                    if (view != null) {
                        view.textSize = 22f
                    }

                    // The filter button reads this index to pick the matching entry in
                    // fragmentList.
                    fragmentPosition = tab.position
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    //未选中为小字体
                    val view =
                        requireView().findViewById<TabLayout>(R.id.tab_category)
                            .getChildAt(tab!!.position) as? TextView
                    if (view != null) {
                        view.textSize = 18f
                    }
                }
            })

        //将TabLayout 与 ViewPage2 绑定
        TabLayoutMediator(
            requireView().findViewById(R.id.tab_category),
            requireView().findViewById(R.id.product_category)
        ) { tab, position ->
            tab.text = category[position].categoryName
        }.attach()
    }

    override fun startObserve() {
        mViewModel.productCategory.observe(viewLifecycleOwner, Observer<List<ProductCategoryBean>> { data ->
            category = data
            // Fragments are added in category order, so fragment i belongs to tab i; categories
            // delivered again (a recreated screen) replace the earlier pages.
            fragmentList.clear()
            data.forEachIndexed { index, productCategoryBean ->
                fragmentList.add(WareProductFragment.newInstance(productCategoryBean.productCategoryId))
            }
            // Runs only after category and fragmentList have both been refilled, so the new
            // adapter and mediator see matching sizes.
            setTabWithVp()
        })
        mViewModel.errMsg.observe(viewLifecycleOwner, Observer<String> { data ->
            if (data == "600") {
                mViewModel.shortToast(StorageApp.app, "登录过期，请重新登录")
                reLogin()
            } else
                mViewModel.shortToast(StorageApp.app, data)
        })
    }
}

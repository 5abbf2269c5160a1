/*
 * Loads the product categories through CommodityViewModel and shows one ShopProductFragment page
 * per category in a ViewPager2 whose tabs are bound by TabLayoutMediator. initData asks for the
 * categories. When productCategory delivers them, startObserve fills category and fragmentList in
 * the same order and then calls setTabWithVp, so the adapter and the tab titles read both lists by
 * the same position. The tab listener keeps fragmentPosition, which the filter button uses to send
 * drawer filters or a name search to the visible page.
 */
package com.elrivio.cheliang.storage.ui.online

import android.app.Activity
import android.widget.HorizontalScrollView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.elrivio.cheliang.storage.R
import com.elrivio.cheliang.storage.base.BaseVMFragment
import com.elrivio.cheliang.storage.bean.ProductCategoryBean
import com.elrivio.cheliang.storage.data.viewmodel.CommodityViewModel
import com.elrivio.cheliang.storage.ext.shortToast
import com.elrivio.cheliang.storage.view.popup.DrawerPopup

import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Describe: 线上商城
 */
class OnlineShopFragment : BaseVMFragment<CommodityViewModel>() {

    /**
     * Index of the selected tab, set only in onTabSelected. Its starting value of 0 points at the
     * first page before any tab has been chosen.
     */
    private var fragmentPosition = 0
    /**
     * Pages in category order. createFragment hands out these same instances by position, so this
     * list must never be shorter than category.
     */
    private val fragmentList: ArrayList<Fragment> = ArrayList()
    private var category: List<ProductCategoryBean> = ArrayList()

    /**
     * Must run after category and fragmentList are filled, because getItemCount reads
     * category.size and createFragment indexes fragmentList with the same position.
     */
    private fun setTabWithVp() {
        requireView().findViewById<ViewPager2>(R.id.product_category).run {
            currentItem = 0
            offscreenPageLimit = 1
            isUserInputEnabled = true
            adapter = object :FragmentStateAdapter(this@OnlineShopFragment){
                override fun createFragment(position: Int): Fragment {
                    return fragmentList[position]
                }

                // The count comes from category rather than fragmentList. With three categories,
                // positions 0 to 2 map to fragmentList[0] to fragmentList[2].
                override fun getItemCount(): Int {
                    return category.size
                }

            }
        }
        requireView().findViewById<TabLayout>(R.id.tab_category).run {
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
                override fun onTabSelected(tab: TabLayout.Tab) {
                    //切换时字体变化
                    val tabNum = requireView().findViewById<HorizontalScrollView>(R.id.tab_category).getChildAt(tab.position) as? TextView
                    // The as? cast leaves the size unchanged when that child is not a TextView.
                    tabNum?.textSize = 22f
                    // The filter button later reads this index to pick the page that receives a
                    // search.
                    fragmentPosition = tab.position
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    //切换时字体变化
                    val tabNum = requireView().findViewById<HorizontalScrollView>(R.id.tab_category).getChildAt(tab.position) as? TextView
                    // Returns the tab that lost selection to the 18f size; the selected tab uses
                    // 22f.
                    tabNum?.textSize = 18f
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

            })
            //与ViewPager2绑定
            TabLayoutMediator(requireView().findViewById<TabLayout>(R.id.tab_category), requireView().findViewById<ViewPager2>(R.id.product_category)) { tab, position ->
                tab.text = category[position].categoryName
            }.attach()
        }
    }

    /**
     * The result does not come back here; it arrives through productCategory, which startObserve
     * observes.
     */
    override fun initData() {
        mViewModel.fetchProductCategory()
    }

    override fun initView() {
        //筛选
        requireView().findViewById<TextView>(R.id.filter).setOnClickListener {
            // startObserve only adds ShopProductFragment pages. The list is empty until categories
            // arrive, and the tap then does nothing.
            val fragment = fragmentList.getOrNull(fragmentPosition) as? ShopProductFragment ?: return@setOnClickListener
            // The drawer gets the page's category id and the attribute lists that the page filled
            // from fetchCategoryAttributes. Both lists stay empty until that result arrives.
            val popup = DrawerPopup(activity, fragment.commodityCategoryId, fragment.originalList, fragment.notOriginalList).apply {
                setPopupCallBack(object : DrawerPopup.DrawerPopupCallBack {
                    // getAttrsSearch on the page resets it to page 0 and replaces its list with
                    // the filtered result.
                    override fun onResult(commodityType: Int, childIds: String, parentIds: String) {
                        fragment.getAttrsSearch(commodityType, childIds, parentIds)
                    }
                    override fun onSearch(commodityType: Int, content: String) {
                        fragment.getSearch(commodityType, content)
                    }
                })
            }
            // Opens the drawer from the right edge, over a status bar shadow.
            XPopup.Builder(activity)
                    .hasStatusBarShadow(true)
                    .popupPosition(PopupPosition.Right)
                    .asCustom(popup)
                    .show()
        }

    }

    override fun startObserve() {
        // Creates one page per category, then builds the pager and tabs once the pages exist.
        // Categories delivered again (a recreated screen) replace the earlier pages.
        mViewModel.productCategory.observe(viewLifecycleOwner, {
            category = it
            fragmentList.clear()
            it.forEach { type ->
                fragmentList.add(ShopProductFragment.newInstance(type.productCategoryId))
            }
            setTabWithVp()
        })
        // The toast is shown only while the fragment still has a context.
        mViewModel.errMsg.observe(viewLifecycleOwner, {
            context?.let { it1 -> shortToast(it1, it) }
        })
    }

    override fun createVM(): CommodityViewModel = getViewModel()

    override fun getLayoutResId(): Int {
        return R.layout.fragment_online
    }
}

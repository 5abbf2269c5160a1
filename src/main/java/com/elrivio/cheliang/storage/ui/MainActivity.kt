/*
 * Shows the app's three main screens in a ViewPager2 driven by a bottom navigation bar. The
 * fragments array fixes the page order: warehouse, bookkeeping, online shop. The page callback and
 * the nav listener both assume that the menu item index equals the page index. Swiping is off, so
 * pages change only through the nav listener, and the callback keeps the checked menu item in
 * step.
 */
package com.elrivio.cheliang.storage.ui

import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar
import com.elrivio.cheliang.storage.R
import com.elrivio.cheliang.storage.adapter.MainViewPager2Adapter
import com.elrivio.cheliang.storage.base.BaseActivity
import com.elrivio.cheliang.storage.base.BaseVMFragment
import com.elrivio.cheliang.storage.base.BaseViewModel
import com.elrivio.cheliang.storage.ui.bookkeep.BookKeepingFragment
import com.elrivio.cheliang.storage.ui.online.OnlineShopFragment
import com.elrivio.cheliang.storage.ui.warehouse.WareHouseFragment
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseActivity() {

    // Each MainActivity instance creates its own fragment instances, and the array index of each
    // one is its page position.
    private val fragments: Array<BaseVMFragment<out BaseViewModel>> = arrayOf(
        WareHouseFragment(), BookKeepingFragment(),
        OnlineShopFragment()
    )

    override fun getLayoutResId() = R.layout.activity_main


    override fun initView() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .autoStatusBarDarkModeEnable(true)
            .init()

        viewpager.adapter = MainViewPager2Adapter(
            supportFragmentManager, fragments, lifecycle
        )
        // 预加载三个fragment
        viewpager.offscreenPageLimit = fragments.size
        // 但禁止左右滑动
        viewpager.isUserInputEnabled = false

        viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // getItem(position) needs the menu to have at least as many items as there are
                // pages, in the same order.
                bottom_nav.menu.getItem(position).isChecked = true
            }
        })

        bottom_nav.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                // Passing false jumps straight to the page without the scroll animation.
                R.id.fragment_warehouse -> viewpager.setCurrentItem(0, false)
                R.id.fragment_bookkeeping -> viewpager.setCurrentItem(1, false)
                R.id.fragment_online -> viewpager.setCurrentItem(2, false)
            }
            // Returning true for every id, including ones not matched above, marks the tapped item
            // as selected.
            return@setOnNavigationItemSelectedListener true
        }
    }

    override fun initData() {


    }

}

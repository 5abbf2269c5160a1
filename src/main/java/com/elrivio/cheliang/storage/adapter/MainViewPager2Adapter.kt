/*
 * Supplies a ViewPager2 with fragments from a fixed array, so the page count equals the array
 * length, and each page's lifecycle is tied to the given FragmentManager and Lifecycle.
 */
package com.elrivio.cheliang.storage.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elrivio.cheliang.storage.base.BaseVMFragment
import com.elrivio.cheliang.storage.base.BaseViewModel

class MainViewPager2Adapter(fragmentManager: FragmentManager, private val fragments: Array<BaseVMFragment<out BaseViewModel>>,
                            lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager,lifecycle) {
    override fun createFragment(position: Int): Fragment {
        // Returns the pre-built instance at that index instead of creating a new one, so each
        // position always maps to the same fragment object.
        return fragments[position]
    }

    override fun getItemCount(): Int {
       return fragments.size
    }
}

/*
 * Fragment base that creates its view model and calls initView when the view is built. It defers
 * initData and startObserve to the first onResume. isFirstLoad is cleared on pause and after the
 * first resume, so later resumes of the same instance skip those two calls.
 */
package com.elrivio.cheliang.storage.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.elrivio.cheliang.storage.ui.login.LoginActivity

abstract class BaseVMFragment<VM : BaseViewModel> : Fragment() {
    abstract fun getLayoutResId(): Int
    abstract fun initView()
    abstract fun initData()
    abstract fun startObserve()
    lateinit var mViewModel: VM

    //创建ViewModel
    abstract fun createVM(): VM

    /**
     * 只在第一次显示时加载数据
     */
    private var isFirstLoad = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutResId(), container, false)
    }

    override fun onPause() {
        super.onPause()
        isFirstLoad = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Created here so initView can use mViewModel. initData and startObserve run later, in
        // onResume.
        mViewModel = createVM()
        initView()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        if (isFirstLoad) {
            initData()
            // Observers are registered only once per instance, right after initData.
            startObserve()
        }
        isFirstLoad = false
    }
    fun reLogin() {
        val intent = Intent(context, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

}

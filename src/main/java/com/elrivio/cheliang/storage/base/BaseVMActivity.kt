/*
 * Activity base that owns a view model and shows or hides the shared loading popup from its
 * loadingState LiveData.
 */
package com.elrivio.cheliang.storage.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import android.os.Bundle

abstract class BaseVMActivity<VM : BaseViewModel> : BaseActivity(), LifecycleOwner {
    lateinit var viewModel: VM
    //创建ViewModel
    abstract fun createVM(): VM

    override fun onCreate(savedInstanceState: Bundle?) {
        //初始化ViewModel
        viewModel = createVM()
        super.onCreate(savedInstanceState)
        //开始观察LiveData
        startObserve()
        viewModel.loadingState.observe(this, Observer {
            if (it) {
                // A null popup also passes this check. It stops repeated true values from stacking
                // popups.
                if (loadingPopup?.isShow != true) {
                    //显示加载Loading
                    showLoading()
                }
            } else {
                //隐藏加载Loading
                dismissLoading()
            }
        })
    }

    /**
     * 开启观察
     */
    open fun startObserve() {

    }

}

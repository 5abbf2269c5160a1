/*
 * Base ViewModel that runs UI-side coroutines and reports their state through LiveData. launch may
 * set loadingState to true, then starts a Main-dispatcher coroutine in viewModelScope, where
 * handleException runs the block, sends any Exception to error and always runs complete. Nothing
 * here resets loadingState except dismissLoading.
 */
package com.elrivio.cheliang.storage.base

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

open class BaseViewModel:ViewModel(), LifecycleObserver {

    private val mException = MutableLiveData<Exception>()

    //UI事件
    val errMsg = MutableLiveData<String>()
    val successMsg = MutableLiveData<String>()
    val loadingState = MutableLiveData<Boolean>()

    private fun launchOnUI(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch(Dispatchers.Main) { block() }
    }

    //显示加载框
    private fun showLoading() {
        // Uses setValue, so launch with isShowDialog true must be called on the main thread.
        loadingState.value = true
    }

    //隐藏加载框
    fun dismissLoading() {
        loadingState.value = false
    }

    /**
     * 捕获 block 中的 Exception 交给 error 处理，最后总是执行 complete
     */
    suspend fun handleException(
        block: suspend CoroutineScope.() -> Unit,
        error: suspend CoroutineScope.(Throwable) -> Unit,
        complete: suspend CoroutineScope.() -> Unit
    ) = coroutineScope {
        try {
            block()
        }
        catch (e: Exception){
            // Only Exception is caught, which includes CancellationException; other Throwables
            // propagate after complete runs.
            error(e)
        } finally {
            complete()
        }
    }

    /**
     * 将 block 的结果包装成 Flow
     */
    fun <T> launchFlow(block: suspend () -> T): Flow<T> {
        return flow {
            // The block runs lazily, once for each collector.
            emit(block())
        }
    }


    fun launch(block:suspend CoroutineScope.()-> Unit,error:(exception: Throwable)-> Unit = {}, complete:()-> Unit = {}, isShowDialog: Boolean = true){
        if (isShowDialog) showLoading()
        // Plain error and complete callbacks are wrapped to fit the suspend signatures.
        launchOnUI { handleException(block ,{error(it)} , {complete()})}
    }

    public override fun onCleared() {
        viewModelScope.cancel()
    }

}

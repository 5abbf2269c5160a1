/*
 * Shows an animated launch image, requests storage credentials from the view model, and after
 * three seconds opens the main or login screen based on a stored flag, then closes itself. The
 * activity is its own main-thread coroutine scope, so the delayed navigation runs on the UI thread
 * and ends with the activity. Credentials arrive through the aliOss observer and are copied into
 * AppConstant, while errors are only logged.
 */
package com.elrivio.cheliang.storage.ui.splash

import android.content.Intent
import android.os.Build
import android.widget.ImageView
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.load
import com.gyf.immersionbar.ImmersionBar
import com.elrivio.cheliang.storage.R
import com.elrivio.cheliang.storage.base.BaseVMActivity
import com.elrivio.cheliang.storage.constants.AppConstant
import com.elrivio.cheliang.storage.data.viewmodel.MainViewModel
import com.elrivio.cheliang.storage.ext.getSpValue
import com.elrivio.cheliang.storage.ext.logE
import com.elrivio.cheliang.storage.ui.MainActivity
import com.elrivio.cheliang.storage.ui.login.LoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SplashActivity : BaseVMActivity<MainViewModel>(), CoroutineScope by MainScope() {


    override fun getLayoutResId(): Int {
       return R.layout.activity_splash

    }

    override fun createVM(): MainViewModel = getViewModel(MainViewModel::class)

    override fun initData() {
    // The request starts before the delay so it can run during the wait, but navigation does not
    // wait for its result.
    viewModel.fetchSTSInfo()
    launch {
    delay(3000)
    // True is passed as the fallback, and a true result opens MainActivity while false opens
    // LoginActivity.
    val mLogin = this@SplashActivity.getSpValue("flag_login", true)as Boolean
    if (mLogin){
    startActivity(Intent(this@SplashActivity, MainActivity::class.java))
    }else{
    startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
    }
    finish()
    }
    }

    override fun initView() {
    ImmersionBar.with(this)
    .fitsSystemWindows(true)
    .statusBarColor(R.color.black)
    .autoStatusBarDarkModeEnable(true)
    .init()
    // ImageDecoderDecoder needs API 28, so older devices fall back to GifDecoder to still animate
    // the image.
    val imageLoader=ImageLoader.Builder(mContext).componentRegistry {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
    add(ImageDecoderDecoder(mContext))
    } else {
    add(GifDecoder())
    }

    }.build()

    findViewById<ImageView>(R.id.iv_launch).load(R.drawable.splash,imageLoader);  /* 资源图片*/

    }

    // Leaving the splash before the delay ends cancels it, so no screen opens after this one.
    override fun onDestroy() {
    super.onDestroy()
    cancel()
    }

    override fun startObserve() {
    // Each emitted value overwrites the five AppConstant fields together.
    viewModel.aliOss.observe(this) {
    AppConstant.accessKeyId = it.AccessKeyId
    AppConstant.accessKeySecret = it.AccessKeySecret
    AppConstant.endpoint = it.endpoint
    AppConstant.bucketName = it.bucketName
    AppConstant.securityToken = it.SecurityToken
    }
    viewModel.errMsg.observe(this) {
    logE("oss错误$it")
    }

    }
}

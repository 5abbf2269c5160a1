/*
 * Shows a web page in a WebView, with the page address and the bar title taken from the launching
 * intent's "url" and "title" extras. initView first sets up JavaScript, zoom, caching and storage,
 * and only then loads the page.
 */
package com.elrivio.cheliang.storage.ui.personal

import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import com.elrivio.cheliang.storage.R
import com.elrivio.cheliang.storage.base.BaseActivity

class WebActivity : BaseActivity() {
    override fun getLayoutResId(): Int =
        R.layout.activity_web

    override fun initData() {
    }
    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        val web = findViewById<WebView>(R.id.web)
        var settings = web.settings

        settings.javaScriptEnabled = true // 设置支持JavaScript脚本

        settings.setSupportZoom(true) // 设置能够放大缩小
        settings.builtInZoomControls = true // 设置出现缩放工具

        settings.setAppCacheEnabled(true) // 设置了是否支持缓存

        settings.useWideViewPort = true // 设置了webview推荐使用的窗口
        settings.loadWithOverviewMode = true // 设置了页面的缩放模式

        // The WebView loads a cached copy whenever one exists, even if it is stale. It goes to the
        // network only when no cached copy exists.
        settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        settings.allowContentAccess = true
        settings.allowFileAccess = false
        settings.domStorageEnabled = true
        settings.databaseEnabled = true

        settings.setAppCacheEnabled(true)
        // setSafeBrowsingEnabled exists only from API 26, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settings.safeBrowsingEnabled = true
        }
        web.settings.javaScriptCanOpenWindowsAutomatically = true
        // 跨域问题的解决
        settings.setAllowUniversalAccessFromFileURLs(true)
        web.setLayerType(View.LAYER_TYPE_HARDWARE,null)
        // Without extras, neither the title nor the page is set. If one key is missing, the string
        // template turns the null into the text "null".
        intent.extras?.let { extras ->
            initTitleBar(true, "${extras.getString("title")}")
            web.loadUrl("${extras.getString("url")}")
        }

    }

    override fun showTitleBar(): Boolean {
        return true
    }
}

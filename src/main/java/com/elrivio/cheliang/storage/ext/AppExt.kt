/*
 * Reads colors and strings through the application instance in StorageApp, converts between px and
 * dp using the view's display density, and reads the default display's size in pixels. The width
 * is then used to decide which half of the screen a horizontal position falls in.
 */
package com.elrivio.cheliang.storage.ext

import android.annotation.SuppressLint
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.elrivio.cheliang.storage.StorageApp

@SuppressLint("NewApi")
fun getColorRes(@ColorRes resId: Int): Int {
    return StorageApp.Companion.app.getColor(resId)
}
fun getString(@StringRes resId: Int): String {
    return StorageApp.Companion.app.getString(resId)
}

/**
 * px 转 dp
 */
fun View.px2dp(px: Int): Int {
    val scale = resources.displayMetrics.density
    // Adding 0.5 before truncating rounds to the nearest dp: at density 2.75, 100 px gives 36.36 +
    // 0.5, which becomes 36.
    return (px / scale + 0.5f).toInt()
}

/**
 * dp 转 px
 */
fun View.dp2px(dp: Int):Int{
    val scale = resources.displayMetrics.density
    // Same rounding the other way: 10 dp at density 2.75 gives 27.5 + 0.5, which becomes 28 px.
    return (dp * scale + 0.5f).toInt()
}


/**
 * 获取屏幕宽度的像素
 */
fun getWidth(mContext: Context): Int {
    val outMetrics = DisplayMetrics()
    val wm = mContext.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    wm.defaultDisplay.getMetrics(outMetrics)
    return outMetrics.widthPixels
}

/**
 * 获取屏幕高度的像素
 */
fun getHeight(mContext: Context): Int {
    val outMetrics = DisplayMetrics()
    val wm = mContext.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    wm.defaultDisplay.getMetrics(outMetrics)
    return outMetrics.heightPixels
}

/**
 * 自由移动的控件是否该移到左边
 */
fun isInLeft(mContext: Context, xPos: Int): Boolean {
    // The midpoint uses integer division, so on a 1080-pixel-wide screen it is 540, and x = 540
    // counts as neither left here nor right in isInRight.
    return xPos < getWidth(mContext) / 2
}

/**
 * 自由移动的控件是否该移到右边
 */
fun isInRight(mContext: Context, xPos: Int): Boolean {
    return xPos > getWidth(mContext) / 2
}

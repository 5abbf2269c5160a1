/*
 * Shows Android toasts from a string or a string resource id, for a short, long or chosen
 * duration. The Any extensions pass the given context on to the Context extensions. Short and long
 * variants fix the duration. Every path ends in the String overload of Context.toast, which calls
 * Toast.makeText and show.
 */
package com.elrivio.cheliang.storage.ext

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/***************************************
 * DESC:Toast扩展
 ***************************************/
fun Any.shortToast(context: Context, content: String) {
    context.shortToast(content)
}

/**
 * A plain Int argument always selects this resource-id overload, so a number meant to be shown as
 * text must be turned into a String first.
 */
fun Any.shortToast(context: Context, @StringRes id: Int) {
    context.shortToast(id)
}

fun Any.longToast(context: Context, content: String) {
    context.longToast(content)
}

fun Any.longToast(context: Context, @StringRes id: Int) {
    context.longToast(id)
}

/**
 * duration goes straight to Toast.makeText, which expects LENGTH_SHORT or LENGTH_LONG.
 */
fun Any.toast(context: Context, content: String, duration: Int = Toast.LENGTH_SHORT) {
    context.toast(content, duration)
}

fun Any.toast(context: Context, @StringRes id: Int, duration: Int = Toast.LENGTH_SHORT) {
    context.toast(id, duration)
}

/**
 * 短时间显示Toast
 * @param content 显示的内容
 */
fun Context.shortToast(content: String) {
    toast(content, Toast.LENGTH_SHORT)
}

fun Context.shortToast(@StringRes id: Int) {
    toast(id, Toast.LENGTH_SHORT)
}

/**
 * 长时间显示Toast
 * @param content 显示的内容
 */
fun Context.longToast(content: String) {
    toast(content, Toast.LENGTH_LONG)
}

fun Context.longToast(@StringRes id: Int) {
    toast(id, Toast.LENGTH_LONG)
}


/**
 * 自定义显示Toast时间
 * @param content 显示的内容
 * @param duration 显示时长
 */
fun Context.toast(content: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, content, duration).show()
}


/**
 * 自定义显示Toast时间
 * @param id 显示内容的资源ID
 * @param duration 显示时长
 */
fun Context.toast(@StringRes id: Int, duration: Int = Toast.LENGTH_SHORT) {
    // Resolves the resource id to its text, then shows it through the String overload above.
    toast(getString(id), duration)
}

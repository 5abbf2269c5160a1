/*
 * Writes messages to Android Log under the shared tag LOG_TAG, at error, debug, verbose or warning
 * level.
 */
package com.elrivio.cheliang.storage.ext

import android.util.Log

/***************************************
 * DESC:Log
 ***************************************/

const val TAG = "LOG_TAG"
var showLog = false

//错误信息
fun logE(message: String) {
    Log.e(TAG, message)
}

//测试信息
fun String.logD(message: String) {
    Log.d(TAG, message)
}

//详细信息
fun String.logV(message: String) {
    Log.v(TAG, message)
}

//警告信息
fun String.logW(message: String) {
    Log.w(TAG, message)
}

/*
 * Reads and writes Boolean and String values in one private preferences file. The runtime type of
 * default or value picks the getter or putter. On read, any other type comes back as default
 * unchanged; on write, it is ignored, though apply still runs.
 */
package com.elrivio.cheliang.storage.ext

import android.content.Context

/***************************************
 * DESC:SharedPreferences 存取（Boolean、String）
 ***************************************/
private const val SP_NAME = "storage"

fun Context.getSpValue(key: String, default: Any): Any? {
    val sp = getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
    return when (default) {
        is Boolean -> sp.getBoolean(key, default)
        is String -> sp.getString(key, default)
        else -> default
    }
}

/**
 * Plain-function form of the extension. Both would compile to the same static signature, so the
 * JvmName keeps them apart.
 */
@JvmName("getSpValueOf")
fun getSpValue(context: Context, key: String, default: Any) = context.getSpValue(key, default)

fun Context.putSpValue(key: String, value: Any) {
    val editor = getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
    when (value) {
        is Boolean -> editor.putBoolean(key, value)
        is String -> editor.putString(key, value)
    }
    editor.apply()
}

/*
 * Converts JSON with a new Gson per call; the reified TypeToken keeps generic type arguments.
 */
package com.elrivio.cheliang.storage.ext

import com.google.gson.reflect.TypeToken
import com.google.gson.Gson

inline fun <reified T : Any> fromJson(json: String): T = Gson().fromJson(json, object : TypeToken<T>() {}.type)

fun Any.toJson(any: Any): String = Gson().toJson(any)

package com.elrivio.cheliang.storage.ext

import c.d.c.q.a_2
import com.google.gson.Gson

/**
 * Inline and reified, so T and its type arguments are known at each call site.
 */
inline fun <reified T : Any> fromJson(json: String): T = Gson().i(json, object : a_2<T>() {}.type)

fun Any.toJson(any: Any): String = Gson().q(any)

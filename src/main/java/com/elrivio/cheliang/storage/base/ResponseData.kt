package com.elrivio.cheliang.storage.base

/**
 * 封装返回数据类
 */
data class ResponseData<T>(
    val code: Int,
    val msg: String,
    val data: T
)

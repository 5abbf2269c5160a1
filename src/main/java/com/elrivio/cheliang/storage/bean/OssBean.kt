package com.elrivio.cheliang.storage.bean

/**
 * oss对象
 */
data class OssBean(
    val StatusCode:String,
    val bucketName:String,
    val endpoint:String,
    val AccessKeyId:String,
    val AccessKeySecret:String,
    val SecurityToken:String,
    val Expiration:String
)

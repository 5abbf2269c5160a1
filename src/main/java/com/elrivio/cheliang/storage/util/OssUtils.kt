package com.elrivio.cheliang.storage.util

import android.text.TextUtils

import c.a.a.a.a.a_2
import c.a.a.a.a.b_2
import c.a.a.a.a.f.e.g_2
import c.a.a.a.a.h.d_2
import c.a.a.a.a.h.e_2

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.elrivio.cheliang.storage.StorageApp
import com.elrivio.cheliang.storage.ext.logE
import com.elrivio.cheliang.storage.ext.shortToast

/**
 *  Description:OSS工具类
 */

class OssUtils(
    private val accessKeyId: String,
    private val accessKeySecret: String,
    private val endpoint: String,
    var bucketName: String,
    var securityToken: String
) {
    /**
     * Must be set through setOssUploadCallback before an upload reports progress or success;
     * otherwise reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var ossUploadCallback: OssUploadCallback
    /**
     * Stays null until initOSSClient runs, and uploadImage then does nothing without any error.
     */
    var oss: b_2? = null

    interface OssUploadCallback {
        fun inProgress(progress: Int)
        fun successImg(imgUrl: String)
    }

    /**
     *  功能描述:初始化存储工具
    */
    fun initOSSClient() {
        val conf = a_2()
        conf.m(15 * 1000) // 连接超时15秒
        conf.p(15 * 1000) // socket超时15秒
        conf.n(5) // 最大并发请求数5个
        conf.o(2) // 失败后最大重试次数2次

        c.a.a.a.a.f.c_2.a()
        val credentialProvider =
            g_2(accessKeyId, accessKeySecret, securityToken)
        // The key, secret and token are read once here, so later changes to securityToken take
        // effect only after calling this again.
        oss = c.a.a.a.a.c_2(StorageApp.app, endpoint, credentialProvider, conf)
    }

    fun setOssUploadCallback(callBack: OssUploadCallback) {
        this.ossUploadCallback = callBack
    }

    /**
     *  功能描述:上传图片到阿里云
    */
    fun uploadImage(filename: String, path: String) {
        // An empty file name shows a toast, but an empty path returns silently.
        if (TextUtils.isEmpty(filename)) {
            shortToast(StorageApp.app, "文件名不能为空")
            return
        }
        if (TextUtils.isEmpty(path)) {
            return
        }
        val put = d_2(bucketName, filename, path)

        put.p(
            object : c.a.a.a.a.e.b_2<d_2> {
                override fun onProgress(
                    request: d_2?,
                    currentSize: Long,
                    totalSize: Long
                ) {
                    // Multiplying before dividing keeps the Long from truncating to 0, e.g. 512 of
                    // 2048 bytes gives 25; a totalSize of 0 throws ArithmeticException.
                    val l = currentSize * 100 / totalSize
                    ossUploadCallback.inProgress(l.toInt())
                }
            })

        oss?.a(put, object : c.a.a.a.a.e.a_2<d_2?, e_2?> {
            override fun onFailure(
                request: d_2?, clientExcepion:
                ClientException, serviceException: ServiceException
            ) {
                logE("UploadFailure")
                clientExcepion.printStackTrace()
                serviceException.printStackTrace()
                logE("请求失败${Unit.toString()}${Unit}")
            }

            override fun onSuccess(request: d_2?, result: e_2?) {
                logE("UploadSuccess")
                ossUploadCallback.successImg(request?.l()!!)
            }
        })
    }
}

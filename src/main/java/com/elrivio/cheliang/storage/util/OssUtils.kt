/*
 * Uploads a local file to an Alibaba Cloud OSS bucket with temporary STS credentials and reports
 * progress, success or failure to one listener set by the caller. The calls must come in order:
 * construct, then initOSSClient to build the client, then setOssUploadCallback, then uploadImage.
 * Until initOSSClient runs, oss stays null and uploads quietly do nothing. Every listener call is
 * posted to the main thread.
 */
package com.elrivio.cheliang.storage.util

import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult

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
     * This must be set before an upload reports anything, or reading it from a posted callback
     * throws.
     */
    private lateinit var ossUploadCallback: OssUploadCallback
    /**
     * This stays null until initOSSClient runs, and running it again replaces the client.
     */
    var oss: OSS? = null

    /**
     * The SDK answers on its own threads; progress, success and failure reach the callback on the
     * main thread, where the callers keep their picture lists and set the callback.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * inProgress receives a whole percent, and each upload ends with either successImg or failImg.
     */
    interface OssUploadCallback {
        fun inProgress(progress: Int)
        fun successImg(imgUrl: String)
        fun failImg()
    }

    /**
     *  功能描述:初始化存储工具
    */
    fun initOSSClient() {
        val conf = ClientConfiguration()
        conf.connectionTimeout = 15 * 1000 // 连接超时15秒
        conf.socketTimeout = 15 * 1000 // socket超时15秒
        conf.maxConcurrentRequest = 5 // 最大并发请求数5个
        conf.maxErrorRetry = 2 // 失败后最大重试次数2次

        OSSLog.enableLog()
        // The token is read only here, so assigning securityToken later has no effect until
        // initOSSClient is called again.
        val credentialProvider =
            OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken)
        oss = OSSClient(StorageApp.app, endpoint, credentialProvider, conf)
    }

    fun setOssUploadCallback(callBack: OssUploadCallback) {
        this.ossUploadCallback = callBack
    }

    /**
     *  功能描述:上传图片到阿里云
    */
    fun uploadImage(filename: String, path: String) {
        // An empty filename shows a toast, but an empty path returns silently, and in both cases
        // the listener gets no callback.
        if (TextUtils.isEmpty(filename)) {
            shortToast(StorageApp.app, "文件名不能为空")
            return
        }
        if (TextUtils.isEmpty(path)) {
            return
        }
        // The filename becomes the object key in the bucketName current at call time, and path
        // names the local file to send.
        val put = PutObjectRequest(bucketName, filename, path)

        put.setProgressCallback(
            object : OSSProgressCallback<PutObjectRequest> {
                override fun onProgress(
                    request: PutObjectRequest?,
                    currentSize: Long,
                    totalSize: Long
                ) {
                    // Multiplying before dividing keeps precision: 512 of 2048 bytes gives 51200 /
                    // 2048 = 25, while dividing first would give 0.
                    val progress = currentSize * 100 / totalSize
                    mainHandler.post { ossUploadCallback.inProgress(progress.toInt()) }
                }
            })

        // With no client built, the safe call skips the upload and no callback ever fires.
        oss?.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
            override fun onFailure(
                request: PutObjectRequest?, clientExcepion:
                ClientException?, serviceException: ServiceException?
            ) {
                // The SDK passes one of the two: a network error or the store's refusal.
                logE("UploadFailure")
                clientExcepion?.printStackTrace()
                serviceException?.printStackTrace()
                logE("请求失败${Unit.toString()}${Unit}")
                mainHandler.post { ossUploadCallback.failImg() }
            }

            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                mainHandler.post {
                    logE("UploadSuccess")
                    // The listener gets back the object key, which is the filename passed to
                    // uploadImage, not a full address.
                    ossUploadCallback.successImg(request?.objectKey!!)
                }
            }
        })
    }
}

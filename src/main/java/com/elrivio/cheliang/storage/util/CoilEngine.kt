/*
 * Adapts the Coil image library to the PictureSelector ImageEngine interface. Every engine method
 * hands its ImageView to the loadImage extension, which builds a Coil ImageRequest and enqueues it
 * on the given loader. The methods differ only in the request options each one adds through the
 * builder lambda. The engine is a single shared object reached through getInstance.
 */
package com.elrivio.cheliang.storage.util

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.ImageView
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.luck.picture.lib.R
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import java.io.File

fun ImageView.loadImage(
    url: String,
    imageLoader: ImageLoader = Coil.imageLoader(context),
    builder: ImageRequest.Builder.() -> Unit = {}
) {
    // On Android Q and above, or for a string starting with "http", the string itself is the
    // request data; otherwise it is wrapped in a File so it is read as a local path, e.g.
    // "/sdcard/a.jpg" on API 28 becomes File("/sdcard/a.jpg").
    if (url.startsWith("http") || url.startsWith("https") || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // The builder runs after data and target are set, so caller options can change them.
        imageLoader.enqueue(ImageRequest.Builder(context).data(url).target(this).apply(builder).build())
    } else {
        imageLoader.enqueue(ImageRequest.Builder(context).data(File(url)).target(this).apply(builder).build())
    }
}

/**
 * 相册选择器（PictureSelector）的图片加载引擎，每张图都走上面的 loadImage（Coil）。
 */
class CoilEngine private constructor() : ImageEngine {

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        imageView.loadImage(url)
    }

    // 预览：长图控件不用，图片都加载到 imageView；加载开始/结束时通知选择器显示/隐藏 loading
    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView?,
        callback: OnImageCompleteCallback?
    ) {
        // Only the plain ImageView shows the preview, so the long-image view is hidden each time.
        longImageView?.visibility = View.GONE
        imageView.visibility = View.VISIBLE
        imageView.loadImage(url) {
            // Start, cancel, error and success each call back, so the loading indicator is hidden
            // on every way a request can end.
            listener(
                onStart = { callback?.onShowLoading() },
                onCancel = { callback?.onHideLoading() },
                onError = { _, _ -> callback?.onHideLoading() },
                onSuccess = { _, _ -> callback?.onHideLoading() }
            )
        }
    }

    // 相册目录的封面：小图、圆角
    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        imageView.loadImage(url) {
            // A 180x180 request size keeps the decoded bitmap small.
            size(180, 180)
            placeholder(R.drawable.picture_image_placeholder)
            transformations(RoundedCornersTransformation(8f))
        }
    }

    // 图片列表的格子
    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        imageView.loadImage(url) {
            size(200, 200)
            placeholder(R.drawable.picture_image_placeholder)
        }
    }

    companion object {
        /**
         * The instance is created with the companion, and the private constructor leaves
         * getInstance as the only way to reach an engine.
         */
        private val instance = CoilEngine()

        fun getInstance(): CoilEngine = instance
    }
}

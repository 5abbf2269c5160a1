package com.elrivio.cheliang.storage.util

import android.os.Build
import android.widget.ImageView
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import java.io.File

fun ImageView.loadImage(
    url: String,
    imageLoader: ImageLoader = Coil.imageLoader(context),
    builder: ImageRequest.Builder.() -> Unit = {}
) {
    // On Android 10 and above every string goes to Coil unchanged. Below that, anything not
    // starting with "http" is treated as a local file path.
    if (url.startsWith("http") || url.startsWith("https") || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        imageLoader.enqueue(ImageRequest.Builder(context).data(url).target(this).apply(builder).build())
    } else {
        imageLoader.enqueue(ImageRequest.Builder(context).data(File(url)).target(this).apply(builder).build())
    }
}

/*
 * Lets an XPopup image viewer load each item with Coil. The item's string form is treated as a
 * file path, and an asynchronous request is enqueued that draws into the given ImageView.
 */
package com.elrivio.cheliang.storage.ext

import android.content.Context
import android.widget.ImageView
import com.lxj.xpopup.interfaces.XPopupImageLoader
import coil.Coil
import coil.request.ImageRequest
import java.io.File

class ChooseImageLoader:XPopupImageLoader {
    override fun loadImage(position: Int, url: Any, imageView: ImageView) {
        logE("ChooseImageLoader图片---"+url.toString())
        val file = File(url.toString())
        // enqueue returns at once, and the view is filled when loading finishes.
        val loader = Coil.imageLoader(imageView.context)
        loader.enqueue(
            ImageRequest.Builder(imageView.context)
                .data(file)
                .target(imageView)
                .build()
        )
    }
    override fun getImageFile(context: Context, uri: Any): File? {
        //可以对选择的图片进行处理...
        return null
    }
}

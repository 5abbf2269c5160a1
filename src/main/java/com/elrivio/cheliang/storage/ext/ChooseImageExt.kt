package com.elrivio.cheliang.storage.ext

import android.app.Activity
import c.g.a.a.b1.a_2
import c.g.a.a.k0
import com.luck.picture.lib.entity.LocalMedia
import com.elrivio.cheliang.storage.R
import com.elrivio.cheliang.storage.util.CoilEngine

/**
 * Opens the picker with pathList preselected and at most selectNum items selectable. The image
 * engine comes from the CoilEngine singleton.
 */
fun chooseImage(context: Activity,pathList:List<LocalMedia>, selectNum:Int){
    // 进入相册
    k0.a(context)
        .f(a_2.q())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
        .p(R.style.picture_default_style)
        .c(CoilEngine.Companion.getInstance())
        .o(2) // 每行显示个数 int
        .e(true)// 是否可预览图片 true or false
        .k(true) // 是否可播放音频 true or false
        .l(selectNum) // 最大图片选择数量 int
        .d(4)
        .n(pathList) // 当前已选中的图片 List
        .i(true) // 显示拍照 true or false
        .h(true) // 是否裁剪 true or false
        .g(false) // 是否压缩 true or false
        .f(true) // 是否开启点击声音 true or false
        .m(100) // 裁剪图片输出质量 默认100 int
        .a(80)
        .j(false) // 圆形裁剪 true or false
        .b(188)
}

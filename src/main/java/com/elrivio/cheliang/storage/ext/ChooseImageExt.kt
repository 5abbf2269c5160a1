package com.elrivio.cheliang.storage.ext

import android.app.Activity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.elrivio.cheliang.storage.R
import com.elrivio.cheliang.storage.util.CoilEngine

/**
 * Opens the picker with pathList preselected and at most selectNum items selectable. The image
 * engine comes from the CoilEngine singleton.
 */
fun Activity.chooseImage(pathList:List<LocalMedia>, selectNum:Int){
    // 进入相册
    PictureSelector.create(this)
        .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
        .theme(R.style.picture_default_style)
        .imageEngine(CoilEngine.Companion.getInstance())
        .imageSpanCount(2) // 每行显示个数 int
        .isPreviewImage(true)// 是否可预览图片 true or false
        .isEnablePreviewAudio(true) // 是否可播放音频 true or false
        .maxSelectNum(selectNum) // 最大图片选择数量 int
        .minimumCompressSize(4)
        .selectionData(pathList) // 当前已选中的图片 List
        .isCamera(true) // 显示拍照 true or false
        .isEnableCrop(true) // 是否裁剪 true or false
        .isCompress(true) // 是否压缩 true or false
        .isOpenClickSound(true) // 是否开启点击声音 true or false
        .cutOutQuality(100) // 裁剪图片输出质量 默认100 int
        .compressQuality(80)
        .circleDimmedLayer(false) // 圆形裁剪 true or false
        .forResult(PictureConfig.CHOOSE_REQUEST)
}

/*
 * Runs the company registration screen: phone number, SMS code, company name and up to six
 * pictures. Picked pictures' compressed paths fill images and objects, then OssUtils uploads them
 * one at a time, each success adding a URL to imageUrl and starting the next upload. Registering
 * is refused until imageUrl has as many entries as images. The request sends the encrypted mobile
 * saved when the code was requested, so the code button must be pressed first. View model live
 * data report a sent code, a finished registration (which closes the screen) and error messages.
 */
package com.elrivio.cheliang.storage.ui.login

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.elrivio.cheliang.storage.R
import com.elrivio.cheliang.storage.adapter.ChooseImageAdapter
import com.elrivio.cheliang.storage.base.BaseVMActivity
import com.elrivio.cheliang.storage.constants.AppConstant
import com.elrivio.cheliang.storage.data.viewmodel.LoginViewModel
import com.elrivio.cheliang.storage.ext.ChooseImageLoader
import com.elrivio.cheliang.storage.ext.changeTextColor
import com.elrivio.cheliang.storage.ext.chooseImage
import com.elrivio.cheliang.storage.ext.getColorRes
import com.elrivio.cheliang.storage.ext.shortToast
import com.elrivio.cheliang.storage.util.CountDownTimerUtils
import com.elrivio.cheliang.storage.util.EncryptUtils
import com.elrivio.cheliang.storage.util.OssUtils
import com.elrivio.cheliang.storage.util.TimeUtils
import kotlinx.android.synthetic.main.activity_register.*
import org.koin.androidx.viewmodel.ext.android.getViewModel

class RegisterActivity : BaseVMActivity<LoginViewModel>(),View.OnClickListener {
    private var imageAdapter: ChooseImageAdapter? = null
    /**
     * RSA-encrypted mobile, set only when a code is requested and reused as the mobile parameter
     * on registering; editing the number afterwards does not change it.
     */
    var encryptData:String=""
    /**
     * Index into images of the picture now uploading; reset to 0 for each new selection.
     */
    private var position = 0//上传第几张图片
    /**
     * Compressed local paths, in the order they are uploaded.
     */
    private val images = ArrayList<String>()
    /**
     * Same paths as images, given to the image viewer as its source list.
     */
    internal val objects: MutableList<Any> =ArrayList()
    /**
     * Picker result; passed to chooseImage and replaced by each new result.
     */
    internal var pathList: MutableList<LocalMedia> =ArrayList()
    private val imageUrl = ArrayList<String>() //上传成功后的云端地址

    /**
     * Counts down 60 s in 1 s ticks: at 59000 ms left the button reads "59s后发送" and cannot be
     * clicked; on finish it is re-enabled with its original text.
     */
    private fun countDown() {
        CountDownTimerUtils(this, 60000, 1000, {
            register_code.isClickable = false
            register_code.setTextColor(getColorRes(R.color.colorTextGray))
            register_code.text = String.format("%1ss后发送", it / 1000)
        }, {
            register_code.isClickable = true
            register_code.setTextColor(getColorRes(R.color.yellow))
            register_code.setText("发送验证码")
        }).start()
    }

    /**
     * 上传图片
     */
    private fun uploadImage(path: String) {
        // Upload runs only when these four credential fields are non-empty; otherwise nothing is
        // uploaded, imageUrl stays unchanged and registering waits for the pictures.
        if (!TextUtils.isEmpty(AppConstant.accessKeyId)
            && !TextUtils.isEmpty(AppConstant.endpoint)
            && !TextUtils.isEmpty(AppConstant.bucketName)
            && !TextUtils.isEmpty(AppConstant.securityToken)) {
            // Takes the part after the last '/', so "/a/b/c.jpg" gives "c.jpg"; with no slash, -1
            // + 1 = 0 keeps the whole path.
            val index = path.lastIndexOf("/") + 1
            val attach_name =
                path.substring(index, path.length)
            // Object key becomes "post/" + current date + "/" + file name.
            var imageName = "post/"
            imageName += TimeUtils.getCurrentDate(TimeUtils.dateFormatYMDNO)
            imageName = imageName + "/" + attach_name
            val ossUtils = OssUtils(
                AppConstant.accessKeyId,
                AppConstant.accessKeySecret,
                AppConstant.endpoint,
                AppConstant.bucketName,
                AppConstant.securityToken
            )
            // The client must be set up before uploadImage is called on it.
            ossUtils.initOSSClient()
            //上传文件
            ossUtils.uploadImage(imageName, path)
            //实现回调方法
            ossUtils.setOssUploadCallback(object : OssUtils.OssUploadCallback {
                override fun inProgress(progress: Int) {
                }

                // Uploads run one after another: the store taking a file records this image's
                // URL, then starts the next picture the grid shows.
                override fun successImg(imgUrl: String) {
                    imageUrl.add("http://" + AppConstant.bucketName + "." + AppConstant.endpoint + "/" + imageName)
                    // With three images, success on index 0 moves position to 1 and uploads
                    // images[1]; after index 2 the test fails and the chain ends with three URLs.
                    if (position < images.size-1) {
                        position++
                        uploadImage(images[position])
                    }
                    for (i in 0 until imageUrl.size) {
                        Log.e("successimage", imageUrl[i])
                    }
                }

                // A failure ends the chain, so imageUrl stays shorter than images and registering
                // is refused until pictures are picked again.
                override fun failImg() {
                    shortToast("图片上传失败")
                }
            })
        }

    }
    override fun initView() {
        initTitleBar( true,"注册")
        go_login.changeTextColor(
            go_login.text.toString(), 4,
            R.color.yellow
        )
        //设置适配器
        imageAdapter = ChooseImageAdapter(this, images)
        // Thumbnails are laid out three per row.
        choose_image.layoutManager = GridLayoutManager(mContext, 3)
        choose_image.adapter = imageAdapter
        imageAdapter!!.setOnItemClickListener(object : ChooseImageAdapter.OnItemClickListener {
            override fun onAddImage(adapter: ChooseImageAdapter, data: MutableList<String>) {
                // Camera permission is asked before the picker opens; a denial does nothing.
                XXPermissions.with(mContext).permission("android.permission.CAMERA")
                    .interceptor(object : IPermissionInterceptor {})
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            // Opens the picker with a limit of 6.
                            chooseImage(pathList, 6)
                        }

                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        }
                    })
            }

            // Because uploads follow the order of images, the tapped index also locates that
            // picture's URL, if it has been uploaded yet.
            override fun onDelete(position: Int) {
                //TODO 删除上传或删除已上传的图片
                objects.removeAt(position)
                if (position < imageUrl.size) imageUrl.removeAt(position)
            }

            // Opens a viewer over objects at the tapped picture.
            override fun onPreview(data: MutableList<String>, position: Int, imageView: ImageView) {
                XPopup.Builder(this@RegisterActivity)
                    .asImageViewer(
                        imageView,
                        position,
                        objects,
                        false,
                        false,
                        -1,
                        -1,
                        -1,
                        false,
                        Color.rgb(32, 36, 46),
                        object : OnSrcViewUpdateListener {
                            override fun onSrcViewUpdate(popupView: ImageViewerPopupView, i: Int) {
                                // When the viewer moves to picture i, grid child i's thumbnail
                                // becomes the view the viewer animates back to.
                                val imageView: ImageView = choose_image.getChildAt(i).findViewById(R.id.iv_picture)
                                popupView.updateSrcView(imageView)
                            }

                        },
                        ChooseImageLoader()
                    ).show()
            }
        })
        register_code.setOnClickListener(this)
        go_login.setOnClickListener(this)
        btn_register.setOnClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results from the picture picker are handled.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // A new selection replaces the old one completely; the lists are cleared below so
            // uploading starts over.
            pathList = PictureSelector.obtainMultipleResult(data)
            //获取图片之后处理逻辑
            if (pathList.isEmpty()) return
            imageAdapter?.mediaList = pathList
            images.clear()
            objects.clear()
            imageUrl.clear()
            for (media in pathList) {
                // Only compressed media are added, so uncompressed picks appear in pathList but
                // are neither shown in the viewer nor uploaded.
                if (media.isCompressed) {
                    images.add(media.compressPath)
                    objects.add(media.compressPath)
                }
            }

            //开始上传照片
            if (images.size > 0) {
                // Restarts the upload chain from the first picture.
                position = 0
                uploadImage(images[0])
            }
            imageAdapter?.notifyDataSetChanged()
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.register_code->{
                //发送验证码
                if (register_mobile.text.toString().length==0) {
                    shortToast("请输入手机号")
                    return
                }
                countDown()
                encryptData =
                    EncryptUtils.encryptRSA(register_mobile.text.toString(), AppConstant.publicKey).toString()
                viewModel.sendSms(encryptData)
            }
            R.id.btn_register->{
                if (register_mobile.text.toString().length==0) {
                    shortToast("请输入手机号")
                    return
                }
                // Only a minimum length is checked; an 11-digit number passes.
                if (register_mobile.text.toString().length<11) {
                    shortToast("手机号至少11位")
                    return
                }
                if (edit_code.text.isEmpty()) {
                    shortToast("请输入验证码")
                    return
                } else if (imageUrl.size < images.size) {
                    shortToast("图片未上传完成")
                } else {
                    val params = hashMapOf<String, String>()
                    params["mobile"] = encryptData//密文
                    params["mobileCode"] = edit_code.text.toString()
                    params["companyName"] = edit_company.text.toString()
                    params["companyPicture"] = imageUrl.joinToString(",")
                    viewModel.fetchCompanyRegister(params)
                }
            }
            R.id.go_login->{
                // Goes to login and closes this screen.
                startActivity(Intent(this@RegisterActivity, LoginActivity::class.java))
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    override fun showTitleBar(): Boolean {
        return true
    }

    override fun getLayoutResId(): Int = R.layout.activity_register

    override fun createVM(): LoginViewModel = getViewModel()

    override fun initData() {
    }

    override fun startObserve() {
        super.startObserve()
        // A value on verify means the code was sent.
        viewModel.verify.observe(this, Observer {
            shortToast("发送成功")
        })
        // A value on mUser means registration succeeded; the screen closes.
        viewModel.mUser.observe(this, Observer {
            shortToast("注册成功")
            finish()
        })

        // Server or request errors are shown as a toast.
        viewModel.errMsg.observe(this, Observer {
            shortToast(it)
        })
    }
}

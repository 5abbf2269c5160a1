/*
 * Gathers a new product's stock-in form (category, attribute details, price, name, quantity and
 * pictures) and sends it as one JSON body through the view model. Picked pictures fill three
 * parallel lists in grid order: images feeds the grid, objects feeds the full-screen viewer and
 * imageUrl collects upload results. Category and details come back from two child screens as
 * activity results, and the details screen opens only once a category id is set. Submitting is
 * refused until imageUrl has caught up with images, and a success reply posts an event bus message
 * and closes the screen.
 */
package com.elrivio.cheliang.storage.ui.warehouse

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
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
import com.elrivio.cheliang.storage.bean.ProductCategoryBean
import com.elrivio.cheliang.storage.constants.AppConstant
import com.elrivio.cheliang.storage.data.viewmodel.StorageViewModel
import com.elrivio.cheliang.storage.event.MessageEvent
import com.elrivio.cheliang.storage.ext.ChooseImageLoader
import com.elrivio.cheliang.storage.ext.chooseImage
import com.elrivio.cheliang.storage.ext.shortToast
import com.elrivio.cheliang.storage.ext.toJson
import com.elrivio.cheliang.storage.util.OssUtils
import com.elrivio.cheliang.storage.util.TimeUtils
import kotlinx.android.synthetic.main.activity_commodity_storage.*
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.elrivio.cheliang.storage.bean.CommodityAttributeDetail

class CommodityStorageActivity : BaseVMActivity<StorageViewModel>(), View.OnClickListener {
    private var imageAdapter: ChooseImageAdapter? = null
    /**
     * The same list instance is handed to ChooseImageAdapter, and it is cleared and refilled in
     * place rather than replaced.
     */
    private val images = mutableListOf<String>()
    val objects = mutableListOf<Any>()
    /**
     * Passed to chooseImage with the limit 6 and replaced as a whole by each picker result.
     */
    var pathList = mutableListOf<LocalMedia>()
    /**
     * Index in images of the file now uploading; reset to 0 whenever a new pick starts the chain.
     */
    var position = 0
    private val imageUrl = mutableListOf<String>()
    /**
     * Stays empty until a category result arrives, and the details click checks that emptiness.
     */
    private var commodityCategoryId = ""
    private var productType = 0
    /**
     * Replaced by the details screen's result and sent unchanged under commidityAttributeDetail.
     */
    private var detailList = mutableListOf<CommodityAttributeDetail>()
    override fun getLayoutResId(): Int = R.layout.activity_commodity_storage

    override fun initData() {

    }

    override fun showTitleBar(): Boolean = true

    override fun initView() {
        initTitleBar(true, "入库")
        imageAdapter = ChooseImageAdapter(this, images)
        // The picture grid is laid out three columns wide.
        product_image.layoutManager = GridLayoutManager(mContext, 3)
        product_image.adapter = imageAdapter
        edit_cate.setOnClickListener(this)
        edit_detail.setOnClickListener(this)
        btn_warehouse.setOnClickListener(this)
        imageAdapter!!.setOnItemClickListener(object : ChooseImageAdapter.OnItemClickListener {
            override fun onAddImage(adapter: ChooseImageAdapter, data: MutableList<String>) {
                // The picker opens only after the camera permission is granted; a denial does
                // nothing.
                XXPermissions.with(mContext)
                    .permission(Permission.CAMERA)
                    .interceptor(object : IPermissionInterceptor {})
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            // Opens the picker with the previous selection and a limit of 6
                            // pictures.
                            this@CommodityStorageActivity.chooseImage(pathList, 6)
                        }

                        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {

                        }
                    })
            }

            // objects backs the image viewer and imageUrl holds the finished uploads, both in grid
            // order. Removing by the same index keeps them in step with the grid position that was
            // deleted.
            override fun onDelete(position: Int) {
                objects.removeAt(position)
                if (position < imageUrl.size) imageUrl.removeAt(position)
            }

            override fun onPreview(data: MutableList<String>, position: Int, imageView: ImageView) {
                // The viewer pages through objects rather than data, starting at the tapped index.
                XPopup.Builder(this@CommodityStorageActivity).asImageViewer(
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
                        override fun onSrcViewUpdate(popupView: ImageViewerPopupView, position: Int) {
                            // Maps the viewer's current page back to the grid cell at the same
                            // index, so the source view follows the page shown.
                            val imageView =
                                product_image.getChildAt(position).findViewById<ImageView>(R.id.iv_picture)
                            popupView.updateSrcView(imageView)
                        }
                    },
                    ChooseImageLoader()
                ).show()
            }
        })
    }

    override fun createVM(): StorageViewModel = getViewModel()
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.edit_cate -> {
                val intent = Intent(this, ProductCategoryActivity::class.java)
                // Request code 100 is matched in onActivityResult to read the chosen category.
                startActivityForResult(intent, 100)
            }
            R.id.edit_detail -> {
                // Details depend on the category, so the details screen is blocked until one is
                // chosen.
                if (TextUtils.isEmpty(commodityCategoryId)) {
                    shortToast("请先选择商品分类")
                    return
                }
                val bundle = Bundle()
                bundle.putString("commodity_category_id", commodityCategoryId)
                val intent = Intent(this, ProductDetailActivity::class.java)
                intent.putExtras(bundle)
                // Request code 200 is matched in onActivityResult to read the attribute details.
                startActivityForResult(intent, 200)
            }
            R.id.btn_warehouse -> {
                addStorage()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so a cancelled child screen leaves every field as it was.
        when (resultCode) {
            Activity.RESULT_OK -> {
                if (requestCode == 100) {
                    // Expects a ProductCategoryBean stored as a Serializable extra under
                    // productCategoryData.
                    val bean = data?.getSerializableExtra("productCategoryData") as ProductCategoryBean
                    commodityCategoryId = bean.productCategoryId.toString()
                    edit_cate.setText(bean.categoryName)
                } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                    pathList = PictureSelector.obtainMultipleResult(data)
                    // An empty result returns before the lists are touched, so the earlier
                    // pictures and their uploads remain.
                    if (pathList.isEmpty()) {
                        return
                    }
                    imageAdapter?.mediaList = pathList
                    // All three lists are cleared, so a new pick replaces the whole earlier set
                    // and its upload results.
                    images.clear()
                    objects.clear()
                    imageUrl.clear()
                    pathList.forEach {
                        // Only compressed entries are kept; picking 4 pictures of which 3 are
                        // compressed gives a 3-cell grid and 3 uploads.
                        if (it.isCompressed) {
                            images.add(it.compressPath)
                            objects.add(it.compressPath)
                        }
                    }
                    // The chain uploads the pictures the grid shows, the compressed ones, in order.
                    if (images.size > 0) {
                        position = 0
                        uploadImage(images[0])
                    }
                    imageAdapter?.notifyDataSetChanged()
                } else if (requestCode == 200) {
                    // Reads the int extra product_type, defaulting to 0 when it is absent.
                    productType = data?.getIntExtra("product_type", 0)!!
                    detailList = data.getSerializableExtra("attribute_detail") as MutableList<CommodityAttributeDetail>
                    val list = mutableListOf<String>()
                    detailList.forEach {
                        list.add(it.attributeValue)
                    }
                    // Shows the chosen attribute values joined by commas, for example two values
                    // become "A,B".
                    edit_detail.setText(list.joinToString(","))
                }
            }
        }
    }


    override fun startObserve() {
        viewModel.run {
            // A success reply shows a toast, posts bookkeeping_update on the default EventBus and
            // then finishes the screen.
            successMsg.observe(this@CommodityStorageActivity, Observer {
                shortToast("入库成功")
                EventBus.getDefault().post(MessageEvent("bookkeeping_update"))
                finish()
            })
            errMsg.observe(this@CommodityStorageActivity, Observer {
                // Error messages from the view model are shown as a toast.
                shortToast(it)
            })
        }
    }

    /**
     * 添加库存
     */
    private fun addStorage() {
        // With 3 pictures and only 2 uploaded, 2 < 3 and submission stops here.
        if (imageUrl.size < images.size) {
            shortToast("图片未上传完成")
            return
        }
        val map = hashMapOf<String, Any>()
        // Text fields are read as raw strings with no checks, so empty input goes out as empty
        // strings.
        map["price"] = edit_price.text.toString()
        map["productCategoryId"] = commodityCategoryId
        map["productName"] = edit_name.text.toString()
        map["productType"] = "1"
        map["stockNum"] = edit_number.text.toString()
        // Uploaded URLs are sent as one comma-separated string, in grid order.
        map["productPicture"] = imageUrl.joinToString(",")
        map["commidityAttributeDetail"] = detailList
        // The map is serialized with toJson and sent as an application/json request body.
        viewModel.fetchPublishProduct(toJson(map).toRequestBody("application/json".toMediaTypeOrNull()))
    }

    /**
     * Uploads run one at a time: each call sends one file, and the next file starts only once the
     * store has taken the last, so imageUrl fills in grid order. Nothing is uploaded unless the four
     * checked AppConstant values are all non-empty, and stock-in then waits for pictures that never
     * upload.
     */
    private fun uploadImage(path: String) {
        if (!TextUtils.isEmpty(AppConstant.accessKeyId) && !TextUtils.isEmpty(AppConstant.endpoint) &&
            !TextUtils.isEmpty(AppConstant.bucketName) && !TextUtils.isEmpty(AppConstant.securityToken)
        ) {
            // Keeps the text after the last slash, so "/a/b/c.jpg" gives "c.jpg".
            val fileName = path.substring(path.lastIndexOf("/") + 1, path.length)
            // The object key is "post/", then the current date in dateFormatYMDNO format, then "/"
            // and the file name.
            val imageName = "post/" + TimeUtils.getCurrentDate(TimeUtils.dateFormatYMDNO) + "/" + fileName
            // A new OssUtils is built for each file, and its client is initialized before the
            // upload call.
            val ossUtils = OssUtils(
                AppConstant.accessKeyId,
                AppConstant.accessKeySecret,
                AppConstant.endpoint,
                AppConstant.bucketName,
                AppConstant.securityToken
            )
            ossUtils.initOSSClient()
            ossUtils.uploadImage(
                imageName,
                path
            )
            ossUtils.setOssUploadCallback(object : OssUtils.OssUploadCallback {
                // The URL is recorded only when the store has taken the file, so a file that never
                // arrives leaves no entry in imageUrl.
                override fun successImg(imgUrl: String) {
                    // The stored URL is built from the bucket name, endpoint and key rather than
                    // taken from imgUrl.
                    imageUrl.add("http://${AppConstant.bucketName}.${AppConstant.endpoint}/$imageName")
                    // Upload the selected images one after another
                    if (position < images.size - 1) {
                        ++position
                        uploadImage(images[position])
                    }
                }

                override fun inProgress(progress: Int) {
                }

                // A failure shows a toast and does not start the next upload, so imageUrl stays
                // short and submission is refused until a new pick restarts the chain.
                override fun failImg() {
                    shortToast("图片上传失败")
                }
            })
        }
    }
}

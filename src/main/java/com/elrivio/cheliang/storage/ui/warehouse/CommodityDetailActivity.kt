/*
 * Shows one stock item's detail, using the "commodity_detail" extra as the id for
 * fetchProductInfo. Each commodityDetail emission splits the picture field into banner URLs and
 * (re)configures the banner. It also writes the price, falling back to 0, and fills the
 * RecyclerView with the item's detail rows. Error messages from the view model appear as toasts.
 */
package com.elrivio.cheliang.storage.ui.warehouse

import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.elrivio.cheliang.storage.R
import com.elrivio.cheliang.storage.adapter.BannerImageAdapter
import com.elrivio.cheliang.storage.adapter.CommodityDetailAdapter
import com.elrivio.cheliang.storage.base.BaseVMActivity
import com.elrivio.cheliang.storage.data.viewmodel.CommodityViewModel
import com.elrivio.cheliang.storage.ext.getColorRes
import com.elrivio.cheliang.storage.ext.shortToast
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.util.BannerUtils
import kotlinx.android.synthetic.main.activity_commodity_detail.*
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.ArrayList

class CommodityDetailActivity : BaseVMActivity<CommodityViewModel>() {


    var imageUrls: List<String> =ArrayList()
    private val adapter by lazy { CommodityDetailAdapter() }
    /**
     * The lazy adapter takes whatever imageUrls holds at first use. Because the observer reassigns
     * imageUrls, setBanner also pushes the current list through setDatas.
     */
    private val bannerImageAdapter: BannerImageAdapter by lazy { BannerImageAdapter(imageUrls) }

    override fun getLayoutResId(): Int = R.layout.activity_commodity_detail

    private fun setBanner() {
        // With ?.run, nothing is configured if the layout has no banner view.
        findViewById<Banner<String, BannerImageAdapter>>(R.id.banner)?.run {
            setAdapter(bannerImageAdapter)
            bannerImageAdapter.setDatas(imageUrls)
            setIndicator(CircleIndicator(this@CommodityDetailActivity))
            setIndicatorNormalWidth(BannerUtils.dp2px(10f).toInt())
            setIndicatorSelectedWidth(BannerUtils.dp2px(10f).toInt())
            // 10*3 = 30 is passed as is, without the dp2px conversion used for the widths and
            // spacing.
            setIndicatorRadius(10*3)
            setIndicatorSpace(BannerUtils.dp2px(10f).toInt())
            setIndicatorNormalColor(getColorRes(R.color.white))
            setIndicatorSelectedColor(getColorRes(R.color.yellow))
            addBannerLifecycleObserver(this@CommodityDetailActivity)
        }
    }
    override fun initData() {
        if (intent.extras !=null){
            // A missing extra turns into the text "null" through the nullable toString.
            viewModel.fetchProductInfo(intent?.extras?.getString("commodity_detail").toString())
        }
    }

    override fun initView() {
        initTitleBar(true, "库存详情")
        rv_commodity.layoutManager = LinearLayoutManager(mContext)
        rv_commodity.adapter = adapter

    }

    override fun startObserve() {
        viewModel.commodityDetail.observe(this, Observer {
            // "a.jpg,b.jpg" gives two URLs. An empty string gives a list holding one empty string,
            // not an empty list.
            imageUrls = it.productPicture.split(",")
            setBanner()
            // TextUtils.isEmpty is true for both null and "", so either shows "¥ 0". A price of
            // "12.5" shows "¥ 12.5".
            if (TextUtils.isEmpty(it.price)){
                detail_price.text = "¥ %s".format(0)
            }else{
                detail_price.text = "¥ %s".format(it.price)
            }
            adapter.setList(it.oldCommodityDetails)
        })
        viewModel.errMsg.observe(this, Observer {
            shortToast(this,it)
        })
    }

    override fun showTitleBar(): Boolean {
        return true
    }

    override fun createVM(): CommodityViewModel = getViewModel()
}

/*
 * Lists product categories loaded through the storage view model and hands the one the user taps
 * back to the activity that started this screen. initData asks the view model to fetch the
 * categories, and startObserve feeds the result into the adapter or shows a centred "no data"
 * text. A tap puts the chosen item into a result intent and closes the screen.
 */
package com.elrivio.cheliang.storage.ui.warehouse

import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.elrivio.cheliang.storage.R
import com.elrivio.cheliang.storage.adapter.ProductCategoryAdapter
import com.elrivio.cheliang.storage.base.BaseVMActivity
import com.elrivio.cheliang.storage.data.viewmodel.StorageViewModel
import com.elrivio.cheliang.storage.ext.shortToast
import com.elrivio.cheliang.storage.view.decoration.BaseItemDecoration
import com.elrivio.cheliang.storage.view.decoration.LinerItemDecoration
import kotlinx.android.synthetic.main.activity_product_category.*
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ProductCategoryActivity: BaseVMActivity<StorageViewModel>() {

    /**
     * Created on first use and shared by the list, the click handler and the observers, so a
     * tapped position indexes the same data the rows were drawn from.
     */
    private val categoryAdapter by lazy { ProductCategoryAdapter() }

    override fun initData() {
        viewModel.fetchProductCategory()
    }

    override fun initView() {
        initTitleBar(true, "商品分类")
        rv_category.layoutManager = LinearLayoutManager(mContext)
        rv_category.adapter = categoryAdapter
        // Draws 2px light-grey dividers with 10px margins on each side and none after the last
        // row.
        rv_category.addItemDecoration(
            LinerItemDecoration.Builder(this, LinearLayoutManager.VERTICAL)
                .setDividerWidthPx(2)
                .setDividerMarginPx(10, 10, 10, 10)
                .setDividerDrawByChild(true)
                .showLastDivider(false)
                .setDividerColorProvider(object : BaseItemDecoration.DividerColorProvider {
                    override fun getDividerColor(position: Int, parent: RecyclerView): Int {
                        return Color.parseColor("#d3d3d3")
                    }
                })
                .build()
        )
        categoryAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                var intent = Intent()
                // Callers read it back under "productCategoryData".
                intent.putExtra("productCategoryData", categoryAdapter.data[position])
                // The result must be set before finish so the caller receives RESULT_OK with the
                // category.
                setResult(RESULT_OK, intent)
                finish()
            }
        })
    }

    override fun startObserve() {
        viewModel.productCategory.observe(this, Observer {
            // A null or empty list skips setList, so the adapter's data is left unchanged and only
            // the empty view is set.
            if(it.isNullOrEmpty()) {
                categoryAdapter.setEmptyView(TextView(mContext).apply {
                    text = "暂无数据"
                    gravity = Gravity.CENTER
                })
            } else {
                categoryAdapter.setList(it)
            }
        })
        // A failed fetch also sets the empty view and shows the message as a short toast.
        viewModel.errMsg.observe(this, Observer {
            categoryAdapter.setEmptyView(TextView(mContext).apply {
                text = "暂无数据"
                gravity = Gravity.CENTER
            })
            shortToast(it)
        })
    }

    override fun showTitleBar(): Boolean = true

    /**
     * Koin supplies the view model instance.
     */
    override fun createVM(): StorageViewModel =
        getViewModel<StorageViewModel>()

    override fun getLayoutResId(): Int = R.layout.activity_product_category
}

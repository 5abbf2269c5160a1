/*
 * Loads the attribute list for the product id passed in the intent and shows it in an expandable
 * list with an A–Z side index, then returns the item the user picks. Each emission of the view
 * model's attributesList refills the shared dataList, builds a map from each letter key to the
 * first group position with that key, hands the map to IndexControl with the list, letter and hint
 * views, and then gives the adapter the new data. A pick builds a CommodityAttributeDetail,
 * delivers it both as the RESULT_OK result and as an EventBus event, and closes the screen.
 */
package com.elrivio.cheliang.storage.ui.warehouse

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import com.elrivio.cheliang.storage.R
import com.elrivio.cheliang.storage.adapter.OptionExpandAdapter
import com.elrivio.cheliang.storage.base.BaseVMActivity
import com.elrivio.cheliang.storage.bean.OriginalAttributesBean
import com.elrivio.cheliang.storage.data.viewmodel.StorageViewModel
import com.elrivio.cheliang.storage.ext.logE
import com.elrivio.cheliang.storage.util.IndexControl
import com.elrivio.cheliang.storage.util.LetterUtils
import com.elrivio.cheliang.storage.view.LetterIndexView
import kotlinx.android.synthetic.main.activity_car_model.*
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.elrivio.cheliang.storage.bean.CommodityAttributeDetail
import java.util.ArrayList
import java.util.HashMap

class CarModelsActivity :BaseVMActivity<StorageViewModel>() {
    override fun getLayoutResId(): Int = R.layout.activity_car_model
    private lateinit var optionExpandAdapter: OptionExpandAdapter
    var  dataList: MutableList<OriginalAttributesBean> = ArrayList()
    override fun initData() {
        val extras = intent.extras
        if (extras !=null){
            logE("productID= ${extras.getString("id")}")
            // If the "id" extra is absent, the nullable toString yields the text "null", and that
            // text is what is sent to the fetch.
            viewModel.fetchCategoryAttributes(extras.getString("id").toString())
        }
    }

    override fun initView() {
        initTitleBar(true, "适用车型")
        optionExpandAdapter = OptionExpandAdapter(mContext,dataList,false)
        option_list.setAdapter(optionExpandAdapter)
//关闭群组的指示标识
        option_list.setGroupIndicator(null)

        optionExpandAdapter.setOnExpandListener(object : OptionExpandAdapter.OnExpandListener{
            // Only index 0 of each list and of the adapter's name lists is read. An empty list
            // throws IndexOutOfBoundsException, and a non-numeric id makes toInt throw
            // NumberFormatException.
            override fun onExpandItemClick(childId: List<String>, parentId: List<String>) {
                val commodityAttributeDetail = CommodityAttributeDetail()
                commodityAttributeDetail.attributeName = optionExpandAdapter.parentName[0]
                commodityAttributeDetail.attributeValue = optionExpandAdapter.checkIdName[0]
                commodityAttributeDetail.categoryAttributeId = childId[0].toInt()
                commodityAttributeDetail.categoryAttributeProductId = parentId[0].toInt()
                val intent = Intent()
                intent.putExtra("carModel",commodityAttributeDetail)
                // The result must be set before finish() for the caller's activity-result callback
                // to receive "carModel". The EventBus post reaches any registered subscribers as
                // well.
                setResult(Activity.RESULT_OK,intent)
                EventBus.getDefault().post(commodityAttributeDetail)
                this@CarModelsActivity.finish()
            }
        })

        // 右侧A-Z浮动
        letter.setOnTouchingLetterChangedListener(object :LetterIndexView.OnTouchingLetterChangedListener{
            override fun onCancel() {

            }
            override fun onHit(letter: String?) {

            }
        })

    }

    override fun showTitleBar(): Boolean {
        return true
    }

    override fun startObserve() {
        viewModel.attributesList.observe(this, Observer {

            // Clearing first makes each emission replace the list rather than append to it, which
            // keeps the positions in letterMap matching the adapter.
            dataList.clear()
            dataList.addAll(it.originalAttributes)
            //存储每个列表第一次出现的位置
            val letterMap = HashMap<String, Int>()
            // 记录每个列表从哪个索引第一次出现
            for (i in dataList.indices) {
                val current: String = LetterUtils.getLetter(dataList[i].attributeName)
                if (!letterMap.containsKey(current)) {
                    // Only the first position per key is kept. For example, names keyed A, A, B
                    // give {A=0, B=2}.
                    letterMap[current] = i
                }
            }
            // IndexControl is built only after the loop, so it receives the full map.
            IndexControl(option_list, letter, tv_hint,letterMap)
            optionExpandAdapter.setNewData(dataList)
        })

    }

    override fun createVM(): StorageViewModel = getViewModel()
}

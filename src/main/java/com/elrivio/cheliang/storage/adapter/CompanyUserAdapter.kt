/*
 * Shows each company user as a row holding the user's name and mobile number.
 */
package com.elrivio.cheliang.storage.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrivio.cheliang.storage.R
import com.elrivio.cheliang.storage.bean.CompanyUserBean

class CompanyUserAdapter : BaseQuickAdapter<CompanyUserBean, BaseViewHolder>(R.layout.recycler_item_manager) {
    override fun convert(holder: BaseViewHolder, item: CompanyUserBean) {
        holder.setText(R.id.manager_name,item.userName)
            .setText(R.id.manager_phone,item.mobile)
    }

}

/*
 * Names the string keys used for locally stored entries, kept in one place so whoever writes a
 * value and whoever reads it use the same key.
 */
package com.elrivio.cheliang.storage.constants

/**
 *    desc   : 本地存储Key
 */
class KeyTag {
    /**
     * Being const vals in a companion object, these keys are compile-time constants inlined at
     * each use site.
     */
    companion object {
        /**
         * 标记值
         */
        const val KEY_FLAG_LOGIN: String = "flag_login"
        /**
         * 用户信息
         */
        const val KEY_RESP_USER: String = "resp_user"
        /**
         * 登录类型
         */
        const val KEY_LOGIN_TYPE: String = "login_type"
        /**
         * 详情
         */
        const val KEY_COMMODITY_DETAIL: String = "commodity_detail"
        /**
         * 属性详情
         */
        const val KEY_ATTRIBUTE_DETAIL: String = "attribute_detail"
        /**
         * 商品分类ID
         */
        const val KEY_COMMODITY_CATE_ID: String = "commodity_category_id"
        /**
         * 商品类型
         */
        const val KEY_PRODUCT_TYPE: String = "product_type"
        /**
         * 商品详情
         */
        const val KEY_PRODUCT_DETAIL: String = "product_detail"
        /**
         * 产品分类ID
         */
        const val KEY_PRODUCT_CATE_ID: String = "product_category_id"
        /**
         * 产品分类
         */
        const val KEY_PRODUCT_CATEGORY: String = "productCategoryData"
        /**
         * 记账账簿类型
         */
        const val KEY_BOOK_TYPE: String = "book_type"
        /**
         * 记账时间
         */
        const val KEY_BOOK_DATE: String = "book_date"

    }
}

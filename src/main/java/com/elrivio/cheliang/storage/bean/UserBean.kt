/*
 * Holds one user's profile and account fields as immutable values; flags such as isAdmin and
 * weChatStatus are Int codes, not Boolean.
 */
package com.elrivio.cheliang.storage.bean

data class UserBean(
    val cityId: Int,
    val cityName: String,
    val email: String,
    val equipmentType: Int,
    val homeAddress: String,
    val isAdmin: Int,
    val mobile: String,
    val openid: String,
    val sex: Int,
    val token: String,
    val userId: Int,
    val userName: String,
    val userPicture: String,
    val weChatStatus: Int
)

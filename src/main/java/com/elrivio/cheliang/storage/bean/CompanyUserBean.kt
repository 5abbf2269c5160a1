/*
 * Holds a company user's mobile, id and name from JSON, defaulting to blank strings and userId 0.
 */
package com.elrivio.cheliang.storage.bean

import com.google.gson.annotations.SerializedName

data class CompanyUserBean(
    @SerializedName("mobile")
    val mobile: String = "",
    @SerializedName("userId")
    val userId: Int = 0,
    @SerializedName("userName")
    val userName: String = ""
)

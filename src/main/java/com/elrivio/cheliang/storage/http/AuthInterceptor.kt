/*
 * Adds a "token" header to every outgoing request. The value comes from the user JSON saved under
 * "resp_user" and is read fresh for each request.
 */
package com.elrivio.cheliang.storage.http

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elrivio.cheliang.storage.StorageApp
import com.elrivio.cheliang.storage.bean.UserBean
import com.elrivio.cheliang.storage.ext.getSpValue
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor : Interceptor {
    /**
     * Returns an empty string when nothing is saved, so the header is still sent but blank.
     * Otherwise it parses the whole saved JSON into a UserBean on each call and returns its token.
     */
    private fun getAuthorization(): String {
        val authResult = getSpValue(StorageApp.app, "resp_user", "") as String
        val userBean: UserBean
        return if (TextUtils.isEmpty(authResult)) {
            ""
        } else {
            val mGson = Gson()
            userBean = mGson.fromJson(authResult, object : TypeToken<UserBean>() {}.type)
            return userBean.token
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val authorization = getAuthorization()
        val req =
            request.newBuilder().addHeader("token", authorization).build()
        return chain.proceed(req)
    }
}

/*
 * Builds the OkHttp client and the Retrofit ApiService that network calls go through. getClient
 * chains a logging interceptor and then AuthInterceptor, sets the timeouts and turns on retry
 * after connection failures. apiService wraps that client with a Gson converter and is created
 * once with the object.
 */
package com.elrivio.cheliang.storage.http

import com.elrivio.cheliang.storage.constants.AppConstant
import com.elrivio.cheliang.storage.ext.logE
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitManager {

    /**
     * Both values are in seconds and are converted to Long for the builder. The read value also
     * serves as the write timeout.
     */
    private const val TIMEOUT_CONNECTION = 10
    private const val TIMEOUT_READ = 20

    /**
     * Each call builds a new client; apiService calls it once.
     */
    fun getClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        val loggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                logE("RetrofitLog retrofitBack =${message}")
            }
        })
        // BASIC writes only request and response lines with codes, sizes and timings, not headers
        // or bodies, so the token header does not reach logE.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        builder.addInterceptor(loggingInterceptor)
            .addInterceptor(AuthInterceptor())  //添加请求头
            .connectTimeout(TIMEOUT_CONNECTION.toLong(), TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_READ.toLong(), TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_READ.toLong(), TimeUnit.SECONDS)
            .retryOnConnectionFailure(true) // 错误重连

        return builder.build()
    }

    /**
     * Built once, on first access to the object; the base URL must end with "/" or Retrofit
     * rejects it. The setting storage.base_url points it at another server (the stand-in).
     */
    val apiService: ApiService = Retrofit.Builder().baseUrl(System.getProperty("storage.base_url", AppConstant.BASE_URL))
        .client(getClient())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)
}

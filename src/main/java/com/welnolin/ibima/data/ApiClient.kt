package com.welnolin.ibima.data

import com.welnolin.ibima.core.AppConstants

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A single Retrofit and OkHttp client is shared by every API interface.
 */
object ApiClient {
    var mRetrofit: Retrofit? = null

    /**
     * NONE logs nothing of the requests: their URLs and bodies carry phone numbers, one-time codes
     * and other personal data.
     */
    var mHttpLoggingInterceptor: HttpLoggingInterceptor =
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE).apply {
            // keep user tokens out of the logs
            redactHeader("Authorization")
        }
    var mOkHttpClient: OkHttpClient = OkHttpClient.Builder().addInterceptor(mHttpLoggingInterceptor)
        .build()

    /**
     * Built on the first call, then the same instance is returned. The system property
     * ibima.base_url, when set, points it at another server than AppConstants.BASE_URL.
     */
    fun getClient(): Retrofit? {
        if (mRetrofit == null) {
            mRetrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("ibima.base_url") ?: AppConstants.BASE_URL)
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }

        return mRetrofit
    }
}

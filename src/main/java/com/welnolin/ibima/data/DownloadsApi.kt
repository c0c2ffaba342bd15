/*
 * Declares the Retrofit call that fetches downloads with the user's token. The companion builds a
 * new proxy over ApiClient's single Retrofit instance each time api is read.
 */
package com.welnolin.ibima.data

import com.welnolin.ibima.ui.screens.menu.model.DownloadsModel

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface DownloadsApi {

    @GET("downloads/")
    suspend fun getDownloads(@Header("Authorization") userToken: String): Response<DownloadsModel.Response>

    companion object {
        val api: DownloadsApi?
            get() {
                val mRetrofit = ApiClient.getClient()
                return mRetrofit?.create(DownloadsApi::class.java)
            }
    }
}

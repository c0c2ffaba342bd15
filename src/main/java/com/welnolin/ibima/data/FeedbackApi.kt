/*
 * Declares the Retrofit call that posts feedback with the user's token in the Authorization
 * header. The companion builds a fresh proxy on each read of api, over ApiClient's single Retrofit
 * instance.
 */
package com.welnolin.ibima.data

import com.welnolin.ibima.ui.screens.menu.model.FeedbackModel

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface FeedbackApi {

    @POST("feedback/submit")
    suspend fun submit(
        @Header("Authorization") userToken: String,
        @Body feedbackRequest: FeedbackModel.FeedbackRequest
    ): Response<FeedbackModel.FeedbackResponse>

    companion object {
        val api: FeedbackApi?
            get() {
                val mRetrofit = ApiClient.getClient()
                return mRetrofit?.create(FeedbackApi::class.java)
            }
    }
}

/*
 * Declares the Retrofit calls that send and verify one-time codes. Neither call carries an
 * Authorization header. Both take the same request type and return the shared onboarding response.
 */
package com.welnolin.ibima.data

import com.welnolin.ibima.ui.screens.onboarding.models.OnboardingModels

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface OtpApi {

    @POST("otp/send")
    suspend fun requestOTP(@Body request: OnboardingModels.OTPRequest): Response<OnboardingModels.Response>

    @POST("otp/verify")
    suspend fun verifyOTP(@Body request: OnboardingModels.OTPRequest): Response<OnboardingModels.Response>

    companion object {
        // A new proxy is created on each read, and the value is null only when ApiClient.getClient
        // returns null.
        val api: OtpApi?
            get() {
                val mRetrofit = ApiClient.getClient()
                return mRetrofit?.create(OtpApi::class.java)
            }
    }
}

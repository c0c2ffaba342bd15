/*
 * Sends OTP requests and verifications; both use the same OTPRequest type, pass no token, and
 * return null if OtpApi.api is null.
 */
package com.welnolin.ibima.repository

import com.welnolin.ibima.data.OtpApi
import com.welnolin.ibima.ui.screens.onboarding.models.OnboardingModels

class OTPRepository {

    suspend fun requestOTP(request: OnboardingModels.OTPRequest) =
        OtpApi.api?.requestOTP(request)

    suspend fun verifyOTP(request: OnboardingModels.OTPRequest) =
        OtpApi.api?.verifyOTP(request)

}

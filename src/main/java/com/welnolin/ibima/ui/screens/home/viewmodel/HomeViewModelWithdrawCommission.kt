/*
 * Sends a commission withdrawal for the given amount, with the stored FCM token, and publishes the
 * outcome to withdrawCommissionResponse. A 200 yields Success, a 401 the unauthorized text, and
 * any other status the server's JSON message; a thrown call or unreadable error body yields the
 * generic error text.
 */
package com.welnolin.ibima.ui.screens.home.viewmodel

import com.welnolin.ibima.data.BaseResponse
import com.welnolin.ibima.ui.screens.UserModel
import com.welnolin.ibima.ui.screens.onboarding.models.OnboardingModels
import com.welnolin.ibima.R
import org.json.JSONObject
import retrofit2.Response

suspend fun HomeViewModel.withdrawCommission(amount: Double, userToken:String)
{
    val response:Response<OnboardingModels.Response>?
    try {
        val request = UserModel.WithdrawRequest(
            amount,
            appPreferences.getStringValue(context.getString(R.string.fcm_token))
        )
        // If this throws, response stays unassigned, so the catch must return before it is read
        // below.
        response = userRepository.withdrawCommission(userToken,request)
    }
    catch (e: Exception)
    {
        e.printStackTrace()
        withdrawCommissionResponse.value = BaseResponse.Error(context.getString(R.string.error_message))
        return
    }
    try {
        if (response?.code() == 200)
        {
            // The body is not checked, so Success may wrap null.
            val body = response.body()
            withdrawCommissionResponse.value = BaseResponse.Success(body)
            return
        }else if (response?.code() == 401)
        {
            withdrawCommissionResponse.value = BaseResponse.Error(context.getString(R.string.unauthorized))
            return
        }
        try {
            val errorString = response?.errorBody()?.string()
            // An error body that is not JSON, or that lacks the message key, throws here and falls
            // to the generic error below.
            val errorJson = JSONObject(errorString)
            val errorMessage = errorJson.getString(context.getString(R.string.message))
            withdrawCommissionResponse.value = BaseResponse.Error(errorMessage)
            return
        }catch (e: Exception)
        {
            e.printStackTrace()
            withdrawCommissionResponse.value = BaseResponse.Error(context.getString(R.string.error_message))
            return
        }
    }catch (e:Exception)
    {
        e.printStackTrace()
        withdrawCommissionResponse.value = BaseResponse.Error(context.getString(R.string.error_message))
        return
    }
}

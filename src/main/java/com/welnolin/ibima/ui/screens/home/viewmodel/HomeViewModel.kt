/*
 * Runs the home screen's user requests on viewModelScope and reports each one through LiveData.
 * Every call goes through resultOf, which maps the Retrofit response to a BaseResponse.
 * getUserDetails also copies a successful user into AppPreferences, and checkUserToken writes a
 * flag there so the FCM token is sent only once. Calls must come from the main thread, since the
 * Loading value is set with LiveData.setValue before the coroutine starts.
 */
package com.welnolin.ibima.ui.screens.home.viewmodel

import android.app.Application
import android.content.Context
import android.provider.Settings

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.welnolin.ibima.R
import com.welnolin.ibima.core.AppConstants
import com.welnolin.ibima.core.AppPreferences
import com.welnolin.ibima.data.BaseResponse
import com.welnolin.ibima.repository.UserRepository
import com.welnolin.ibima.ui.screens.UserModel
import com.welnolin.ibima.ui.screens.home.model.FirebaseModels
import com.welnolin.ibima.ui.screens.onboarding.models.OnboardingModels

import kotlinx.coroutines.launch

import org.json.JSONObject

import retrofit2.Response

/**
 * The user's own details, recruits, FCM token and commission withdrawal. Each request posts
 * Loading, then one Success or Error: the unauthorized string for 401, the server's message when
 * the error body has one, error_message otherwise.
 */
class HomeViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The application context, so the preferences and string lookups do not hold on to any
     * activity.
     */
    val context: Context = getApplication<Application>().applicationContext
    val appPreferences = AppPreferences(context)
    val userRepository = UserRepository()

    private val _userDetailsResult = MutableLiveData<BaseResponse<UserModel.UserDetailsResponse>>()
    val userDetailsResult: LiveData<BaseResponse<UserModel.UserDetailsResponse>> = _userDetailsResult

    private val _recruitsResult = MutableLiveData<BaseResponse<UserModel.RecruitsResponse>>()
    val recruitsResult: LiveData<BaseResponse<UserModel.RecruitsResponse>> = _recruitsResult

    /**
     * Unlike the other results this is public and mutable, so it can be posted from outside the
     * class.
     */
    val withdrawCommissionResponse = MutableLiveData<BaseResponse<OnboardingModels.Response>>()

    /**
     * On success the details are also stored under the keys BaseActivity.getUserDetails reads, so
     * every screen's cached user, role flags and commission follow the server.
     */
    fun getUserDetails(userToken: String) {
        _userDetailsResult.value = BaseResponse.Loading()
        viewModelScope.launch {
            val result = resultOf { userRepository.getUserDetails(userToken) }
            if (result is BaseResponse.Success) {
                // The user is saved before the result is posted, so observers that read the
                // preferences already see the new values. A null body saves nothing.
                result.data?.data?.let { saveUser(it) }
            }
            _userDetailsResult.value = result
        }
    }

    fun getUserRecruits(userToken: String, query: String, page: Int) {
        _recruitsResult.value = BaseResponse.Loading()
        viewModelScope.launch {
            _recruitsResult.value = resultOf {
                // page and SEARCH_LIMIT are sent as strings, and query goes through unchanged.
                userRepository.getRecruits(userToken, query, page.toString(), AppConstants.SEARCH_LIMIT.toString())
            }
        }
    }

    /**
     * Sends the device's FCM token once it is known and not yet stored on the server.
     */
    fun checkUserToken() {
        val fcmToken = appPreferences.getStringValue(context.getString(R.string.fcm_token))
        val storedKey = context.getString(R.string.fcm_token_stored)
        // Nothing is sent until a token has been stored, and once the flag is set this returns at
        // once.
        if (fcmToken.isEmpty() || appPreferences.getBooleanValue(storedKey)) {
            return
        }
        viewModelScope.launch {
            val userToken = appPreferences.getStringValue(context.getString(R.string.user_token))
            // ANDROID_ID identifies the device alongside the token and the fixed platform value
            // "android".
            val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            val request = FirebaseModels.UpdateToken(fcmToken, "android", deviceId)
            if (resultOf { userRepository.updateUserFCMToken(userToken, request) } is BaseResponse.Success) {
                // The flag is only set on Success, so a failed or 401 send is retried on the next
                // call.
                appPreferences.setValue(storedKey, true)
            }
        }
    }

    /**
     * The work is done by the withdrawCommission extension, called positionally: with named
     * arguments this member would call itself.
     */
    fun withdrawCommission(userToken: String, amount: Double) {
        withdrawCommissionResponse.value = BaseResponse.Loading()
        viewModelScope.launch {
            withdrawCommission(amount, userToken)
        }
    }

    /**
     * Null fields are written as "", false or 0f, so every key is overwritten and no value from an
     * earlier user survives.
     */
    private fun saveUser(user: UserModel.Data) {
        appPreferences.setValue(context.getString(R.string.id), user.id ?: "")
        appPreferences.setValue(context.getString(R.string.name), user.name ?: "")
        appPreferences.setValue(context.getString(R.string.msisdn), user.msisdn ?: "")
        appPreferences.setValue(context.getString(R.string.id_number), user.idNumber ?: "")
        appPreferences.setValue(context.getString(R.string.email), user.email ?: "")
        appPreferences.setValue(context.getString(R.string.kra_pin), user.kraPin ?: "")
        appPreferences.setValue(context.getString(R.string.is_dealer), user.isDealer ?: false)
        appPreferences.setValue(context.getString(R.string.is_agent), user.isAgent ?: false)
        appPreferences.setValue(context.getString(R.string.commission), user.commission ?: 0f)
    }

    /**
     * Status codes map as follows. 200 gives Success with the body, which may be null. 401 gives
     * the unauthorized string. Anything else parses the error body as JSON and takes the field
     * named by R.string.message. For example, a 400 whose body lacks that field throws
     * JSONException, and the catch turns it into error_message.
     */
    private suspend fun <T> resultOf(request: suspend () -> Response<T>?): BaseResponse<T> {
        return try {
            val response = request()
            when (response?.code()) {
                200 -> BaseResponse.Success(response.body())
                401 -> BaseResponse.Error(context.getString(R.string.unauthorized))
                else -> BaseResponse.Error(
                    JSONObject(response?.errorBody()?.string()).getString(context.getString(R.string.message))
                )
            }
        } catch (e: Exception) {
            // Every failure, whether network or parsing, collapses to the generic error_message
            // text.
            e.printStackTrace()
            BaseResponse.Error(context.getString(R.string.error_message))
        }
    }
}

/*
 * Submits user feedback of a given type, title and description and reports the server's answer
 * through a LiveData of BaseResponse. submitFeedback reads the current token, wraps the three
 * strings in a FeedbackRequest, sends it via FeedbackRepository on a main-dispatcher coroutine,
 * and then maps the status code the same way for every call: 200 gives Success with the parsed
 * body, 401 an unauthorized message, other codes the server's message.
 */
package com.welnolin.ibima.ui.screens.menu.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.welnolin.ibima.R
import com.welnolin.ibima.core.AppPreferences
import com.welnolin.ibima.data.BaseResponse
import com.welnolin.ibima.repository.FeedbackRepository
import com.welnolin.ibima.ui.screens.menu.model.FeedbackModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

import retrofit2.Response

class FeedbackViewModel(application: Application) : AndroidViewModel(application) {

    private val context: Context = getApplication<Application>().applicationContext
    private val appPreferences: AppPreferences = AppPreferences(context)
    /**
     * Captured at construction and shadowed by the local in submitFeedback, so token changes after
     * creation do not depend on this field.
     */
    private val userToken = AppPreferences(context).getStringValue(context.getString(R.string.user_token))
    private val feedbackResult = MutableLiveData<BaseResponse<FeedbackModel.FeedbackResponse>>()

    /**
     * Observers should subscribe here before calling submitFeedback so they receive the Success or
     * Error it assigns.
     */
    fun getFeedbackResult() = feedbackResult

    fun submitFeedback(type: String, title: String, description: String) {
        CoroutineScope(Dispatchers.Main).launch {
            var response: Response<FeedbackModel.FeedbackResponse>? = null
            try {
                // The token is read again at call time
                val userToken = AppPreferences(context).getStringValue(context.getString(R.string.user_token))
                // The three strings are passed through unchanged; nothing here checks for empty
                // values before sending.
                val request = FeedbackModel.FeedbackRequest(type, title, description)
                response = FeedbackRepository().submit(userToken, request)
            } catch (e: Exception) {
                e.printStackTrace()
                feedbackResult.value =
                    BaseResponse.Error(context.getString(R.string.error_message))
                // Stops the coroutine after reporting the failure, so response is only inspected
                // when the call returned normally.
                return@launch
            }
            try {
                if (response?.code() == 200) {
                    feedbackResult.value = BaseResponse.Success(response.body())
                } else if (response?.code() == 401) {
                    feedbackResult.value =
                        BaseResponse.Error(context.getString(R.string.unauthorized))
                } else {
                    try {
                        // For example, a 400 reply lands here; its JSON error body is read and the
                        // field named by R.string.message becomes the Error text.
                        val jsonObject = JSONObject(response?.errorBody()?.string())
                        feedbackResult.value =
                            BaseResponse.Error(jsonObject.getString(context.getString(R.string.message)))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        feedbackResult.value =
                            BaseResponse.Error(context.getString(R.string.error_message))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                feedbackResult.value =
                    BaseResponse.Error(context.getString(R.string.error_message))
            }
        }
    }
}

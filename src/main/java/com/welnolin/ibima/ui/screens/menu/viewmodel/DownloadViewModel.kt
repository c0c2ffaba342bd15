/*
 * Sends nothing; it fetches the user's downloads list and publishes the outcome as a BaseResponse
 * through a LiveData that the UI observes. getDownloads reads the stored token, calls
 * DownloadsRepository on a main-dispatcher coroutine, and maps the HTTP status: 200 gives Success
 * with the body, 401 an unauthorized message, and anything else the server's message or a generic
 * error.
 */
package com.welnolin.ibima.ui.screens.menu.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.welnolin.ibima.R
import com.welnolin.ibima.core.AppPreferences
import com.welnolin.ibima.data.BaseResponse
import com.welnolin.ibima.repository.DownloadsRepository
import com.welnolin.ibima.ui.screens.menu.model.DownloadsModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

import retrofit2.Response

class DownloadViewModel(application: Application) : AndroidViewModel(application) {

    private val context: Context = getApplication<Application>().applicationContext
    private val appPreferences: AppPreferences = AppPreferences(context)
    /**
     * Read once when the ViewModel is built; getDownloads declares its own local userToken, so
     * this field is not what gets sent.
     */
    private val userToken = AppPreferences(context).getStringValue(context.getString(R.string.user_token))
    private val downloadsResult = MutableLiveData<BaseResponse<DownloadsModel.Response>>()

    /**
     * Returns the MutableLiveData itself, so observers see every value that getDownloads assigns.
     */
    fun getDownloadsResult() = downloadsResult

    fun getDownloads() {
        // The main dispatcher is what allows the plain .value assignments below instead of posting
        // from a background thread.
        CoroutineScope(Dispatchers.Main).launch {
            var response: Response<DownloadsModel.Response>? = null
            try {
                // The token is read again at call time
                val userToken = AppPreferences(context).getStringValue(context.getString(R.string.user_token))
                response = DownloadsRepository().getDownloads(userToken)
            } catch (e: Exception) {
                e.printStackTrace()
                downloadsResult.value =
                    BaseResponse.Error(context.getString(R.string.error_message)
                    )
                // Returning here means the status checks below run only when the request itself
                // did not throw.
                return@launch
            }

            try {
                if (response?.code() == 200) {
                    downloadsResult.value = BaseResponse.Success(response.body())
                } else if (response?.code() == 401) {
                    downloadsResult.value =
                        BaseResponse.Error(context.getString(R.string.unauthorized)
                        )
                } else {
                    try {
                        // A null or non-JSON error body, or one without the key named by
                        // R.string.message, throws here or in getString and ends in the catch
                        // below with the generic error.
                        val jsonObject = JSONObject(response?.errorBody()?.string())
                        downloadsResult.value =
                            BaseResponse.Error(jsonObject.getString(context.getString(R.string.message)))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        downloadsResult.value =
                            BaseResponse.Error(context.getString(R.string.error_message)
                            )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                downloadsResult.value =
                    BaseResponse.Error(context.getString(R.string.error_message)
                    )
            }
        }
    }
}

/*
 * Loads seven report datasets through ReportsRepository and publishes each one in its own
 * MutableLiveData as a BaseResponse that moves from Loading to Success or Error. Every fetch
 * method follows the same path. It sets Loading at once on the calling thread, launches a
 * coroutine in viewModelScope, calls the matching repository method and maps the HTTP status to a
 * result. A 200 delivers the body, a 401 delivers the localized unauthorized text, and any other
 * status is read as a JSON error body. Any exception along the way, including one from the
 * repository call itself, ends in the generic error_message text.
 */
package com.welnolin.ibima.ui.screens.reports.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welnolin.ibima.R
import com.welnolin.ibima.data.BaseResponse
import com.welnolin.ibima.repository.ReportsRepository
import com.welnolin.ibima.ui.screens.reports.models.ReportsModel
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Being an AndroidViewModel gives it the application context rather than an Activity. Pending
 * coroutines in viewModelScope are cancelled when the ViewModel is cleared.
 */
class ReportsViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * One repository instance per ViewModel, shared by all seven fetch methods.
     */
    private val reportsRepository = ReportsRepository()

    /**
     * Used only to look up string resources for the error texts and the JSON key.
     */
    private val context: Context = application.applicationContext

    /**
     * The UI observes this for the monthly commission report. LiveData keeps the last value
     * written, so a new observer receives the latest Loading, Success or Error state.
     */
    val commissionMonthlyResult = MutableLiveData<BaseResponse<ReportsModel.ReportsMonthResponse>>()

    /**
     * recruitId defaults to an empty string and is handed to the repository unchanged; this method
     * does not interpret it.
     */
    fun getUserMonthlyCommission(token: String, recruitId: String = "") {
        // Set before launching so observers see Loading even if the request fails at once. Because
        // this is a direct value assignment, the method must be called on the main thread.
        commissionMonthlyResult.value = BaseResponse.Loading()

        // Calling the method again while a request is pending starts a second coroutine and
        // nothing cancels the first. Whichever response arrives last is the state left in the
        // LiveData.
        viewModelScope.launch {

            try {
                // An exception thrown here, such as a failed connection, skips all status handling
                // and lands in the outermost catch below.
                val response = reportsRepository.getUserMonthlyCommission(token, recruitId)

                try {
                    // Because of the safe calls, a null response matches neither 200 nor 401 and
                    // falls into the else branch, where the error body lookup also yields null.
                    if (response?.code() == 200) {
                        // response?.body() may be null and is passed to Success without a check.
                        commissionMonthlyResult.value = BaseResponse.Success(response?.body())
                    } else if (response?.code() == 401) {
                        // A 401 is reported with the unauthorized string, and any message the
                        // server sent with it is ignored.
                        commissionMonthlyResult.value = BaseResponse.Error(context.getString(R.string.unauthorized))
                    } else {
                        try {
                            // string() reads the OkHttp error body, which can be consumed only
                            // once. If the text is not a JSON object, parsing throws into the
                            // catch below.
                            val jObjError = JSONObject(response?.errorBody()?.string())
                            // The key looked up is the text of R.string.message, not a fixed
                            // literal, so that resource's value has to match the server's field
                            // name. For example, with that text set to message, a body of
                            // {"message":"Invalid month"} yields Error("Invalid month"). A missing
                            // key throws and is caught below.
                            commissionMonthlyResult.value = BaseResponse.Error(
                                jObjError.getString(
                                    context.getString(R.string.message)
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Malformed error bodies, or bodies without the key, end here with the
                            // generic text.
                            commissionMonthlyResult.value = BaseResponse.Error(context.getString(R.string.error_message))
                        }
                    }
                } catch (e: Exception) {
                    // This middle catch covers exceptions raised in the status branches outside
                    // the innermost try. It publishes the same generic text as the other two
                    // catches.
                    e.printStackTrace()
                    commissionMonthlyResult.value = BaseResponse.Error(context.getString(R.string.error_message))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // The last fallback, reached when the repository call itself throws.
                commissionMonthlyResult.value = BaseResponse.Error(context.getString(R.string.error_message))
            }

        }
    }


    /**
     * Daily commission state is kept apart from the monthly LiveData, so a screen can show both
     * without one overwriting the other.
     */
    val commissionDailyResult = MutableLiveData<BaseResponse<ReportsModel.ReportsDailyResponse>>()

    /**
     * month and year are passed through as strings with no range or format check here. recruitId
     * defaults exactly as in the monthly call.
     */
    fun getUserDailyCommission(token: String, month: String, year: String, recruitId: String = "") {
        commissionDailyResult.value = BaseResponse.Loading()

        viewModelScope.launch {

            try {
                // The same status mapping as the monthly commission call follows: 200 to Success,
                // 401 to unauthorized, other codes to the error body's message, exceptions to
                // error_message.
                val response = reportsRepository.getUserDailyCommission(token, month, year, recruitId)

                try {
                    if (response?.code() == 200) {
                        commissionDailyResult.value = BaseResponse.Success(response?.body())
                    } else if (response?.code() == 401) {
                        commissionDailyResult.value = BaseResponse.Error(context.getString(R.string.unauthorized))
                    } else {
                        try {
                            val jObjError = JSONObject(response?.errorBody()?.string())
                            commissionDailyResult.value = BaseResponse.Error(
                                jObjError.getString(
                                    context.getString(R.string.message)
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            commissionDailyResult.value = BaseResponse.Error(context.getString(R.string.error_message))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    commissionDailyResult.value = BaseResponse.Error(context.getString(R.string.error_message))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                commissionDailyResult.value = BaseResponse.Error(context.getString(R.string.error_message))
            }

        }
    }


    /**
     * Commission transaction pages are published with the same ReportsDailyResponse type as the
     * daily reports, so that model is used to parse them.
     */
    val commissionStatementResult = MutableLiveData<BaseResponse<ReportsModel.ReportsDailyResponse>>()

    /**
     * Each call replaces whatever page commissionStatementResult held before rather than appending
     * to it.
     */
    fun getUserCommissionTransactions(token: String, page: Int) {
        commissionStatementResult.value = BaseResponse.Loading()

        viewModelScope.launch {

            try {
                // page is sent as its decimal string, so page 3 goes out as "3", together with the
                // constant "20" on every call.
                val response = reportsRepository.getUserCommissionTransactions(token, page.toString(), "20")

                try {
                    if (response?.code() == 200) {
                        commissionStatementResult.value = BaseResponse.Success(response?.body())
                    } else if (response?.code() == 401) {
                        commissionStatementResult.value = BaseResponse.Error(context.getString(R.string.unauthorized))
                    } else {
                        try {
                            // An unreadable error body for a page request is reported with the
                            // same generic text as in the other methods.
                            val jObjError = JSONObject(response?.errorBody()?.string())
                            commissionStatementResult.value = BaseResponse.Error(
                                jObjError.getString(
                                    context.getString(R.string.message)
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            commissionStatementResult.value = BaseResponse.Error(context.getString(R.string.error_message))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    commissionStatementResult.value = BaseResponse.Error(context.getString(R.string.error_message))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                commissionStatementResult.value = BaseResponse.Error(context.getString(R.string.error_message))
            }

        }
    }


    /**
     * Monthly invocation report state, written only by getUserMonthlyInvocations.
     */
    val invocationsMonthlyResult = MutableLiveData<BaseResponse<ReportsModel.ReportsMonthResponse>>()

    /**
     * The request is sent with the token the caller passes.
     */
    fun getUserMonthlyInvocations(token: String) {
        invocationsMonthlyResult.value = BaseResponse.Loading()

        viewModelScope.launch {

            try {
                // Unlike the commission calls, only the token is passed here; there is no
                // recruitId.
                val response = reportsRepository.getUserMonthlyInvocations(token)

                try {
                    if (response?.code() == 200) {
                        invocationsMonthlyResult.value = BaseResponse.Success(response?.body())
                    } else if (response?.code() == 401) {
                        invocationsMonthlyResult.value = BaseResponse.Error(context.getString(R.string.unauthorized))
                    } else {
                        try {
                            // As elsewhere, the message shown comes from the field whose key
                            // matches the R.string.message text.
                            val jObjError = JSONObject(response?.errorBody()?.string())
                            invocationsMonthlyResult.value = BaseResponse.Error(
                                jObjError.getString(
                                    context.getString(R.string.message)
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            invocationsMonthlyResult.value = BaseResponse.Error(context.getString(R.string.error_message))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    invocationsMonthlyResult.value = BaseResponse.Error(context.getString(R.string.error_message))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                invocationsMonthlyResult.value = BaseResponse.Error(context.getString(R.string.error_message))
            }

        }
    }


    /**
     * Daily invocation state, independent of invocationsMonthlyResult.
     */
    val invocationsDailyResult = MutableLiveData<BaseResponse<ReportsModel.ReportsDailyResponse>>()

    /**
     * The request is sent with the token the caller passes.
     */
    fun getUserDailyInvocations(token: String, month: String, year: String) {
        invocationsDailyResult.value = BaseResponse.Loading()

        viewModelScope.launch {

            try {
                // month and year reach the repository exactly as the caller gave them.
                val response = reportsRepository.getUserDailyInvocations(token, month, year)

                try {
                    if (response?.code() == 200) {
                        invocationsDailyResult.value = BaseResponse.Success(response?.body())
                    } else if (response?.code() == 401) {
                        invocationsDailyResult.value = BaseResponse.Error(context.getString(R.string.unauthorized))
                    } else {
                        try {
                            val jObjError = JSONObject(response?.errorBody()?.string())
                            invocationsDailyResult.value = BaseResponse.Error(
                                jObjError.getString(
                                    context.getString(R.string.message)
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            invocationsDailyResult.value = BaseResponse.Error(context.getString(R.string.error_message))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    invocationsDailyResult.value = BaseResponse.Error(context.getString(R.string.error_message))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                invocationsDailyResult.value = BaseResponse.Error(context.getString(R.string.error_message))
            }

        }
    }


    /**
     * Filled by getUserMonthlyProduction, so the field and the method use different names for the
     * same report.
     */
    val premiumsMonthlyResult = MutableLiveData<BaseResponse<ReportsModel.ReportsMonthResponse>>()

    /**
     * The request is sent with the token the caller passes.
     */
    fun getUserMonthlyProduction(token: String) {
        premiumsMonthlyResult.value = BaseResponse.Loading()

        viewModelScope.launch {

            try {
                // Only the token is passed, as with the monthly invocations.
                val response = reportsRepository.getUserMonthlyProduction(token)

                try {
                    if (response?.code() == 200) {
                        premiumsMonthlyResult.value = BaseResponse.Success(response?.body())
                    } else if (response?.code() == 401) {
                        premiumsMonthlyResult.value = BaseResponse.Error(context.getString(R.string.unauthorized))
                    } else {
                        try {
                            // A non-JSON error body makes this constructor throw, which the catch
                            // below turns into error_message.
                            val jObjError = JSONObject(response?.errorBody()?.string())
                            premiumsMonthlyResult.value = BaseResponse.Error(
                                jObjError.getString(
                                    context.getString(R.string.message)
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            premiumsMonthlyResult.value = BaseResponse.Error(context.getString(R.string.error_message))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    premiumsMonthlyResult.value = BaseResponse.Error(context.getString(R.string.error_message))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                premiumsMonthlyResult.value = BaseResponse.Error(context.getString(R.string.error_message))
            }

        }
    }


    /**
     * Daily premiums state; its only writer is getUserDailyPremiums.
     */
    val premiumsDailyResult = MutableLiveData<BaseResponse<ReportsModel.ReportsDailyResponse>>()

    /**
     * The request is sent with the token the caller passes.
     */
    fun getUserDailyPremiums(token: String, month: String, year: String) {
        premiumsDailyResult.value = BaseResponse.Loading()

        viewModelScope.launch {

            try {
                // month and year are forwarded without validation. An invalid pair shows up only
                // through the server's status code and error body.
                val response = reportsRepository.getUserDailyPremiums(token, month, year)

                try {
                    if (response?.code() == 200) {
                        premiumsDailyResult.value = BaseResponse.Success(response?.body())
                    } else if (response?.code() == 401) {
                        premiumsDailyResult.value = BaseResponse.Error(context.getString(R.string.unauthorized))
                    } else {
                        try {
                            val jObjError = JSONObject(response?.errorBody()?.string())
                            premiumsDailyResult.value = BaseResponse.Error(
                                jObjError.getString(
                                    context.getString(R.string.message)
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Reached when the error body cannot be parsed or lacks the expected
                            // key.
                            premiumsDailyResult.value = BaseResponse.Error(context.getString(R.string.error_message))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    premiumsDailyResult.value = BaseResponse.Error(context.getString(R.string.error_message))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Final fallback for premiums: any exception from the repository call ends here
                // with the generic message.
                premiumsDailyResult.value = BaseResponse.Error(context.getString(R.string.error_message))
            }

        }
    }
}

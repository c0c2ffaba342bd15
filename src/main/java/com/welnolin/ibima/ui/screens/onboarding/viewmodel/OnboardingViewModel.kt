/*
 * Runs the onboarding network calls: login, registration, number lookup, setting a password,
 * requesting and checking an OTP, and recruiting another user. Each public method first sets
 * Loading on its own LiveData, then launches a coroutine in viewModelScope that calls
 * UserRepository or OTPRepository. Only HTTP 200 becomes Success, carrying the response body. Any
 * other outcome becomes Error, using the message field from the JSON error body when it can be
 * read, and otherwise the error_message string resource. Repeated calls to the same method share
 * one LiveData, so observers see only the latest state.
 */
package com.welnolin.ibima.ui.screens.onboarding.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welnolin.ibima.R
import com.welnolin.ibima.data.BaseResponse
import com.welnolin.ibima.repository.OTPRepository
import com.welnolin.ibima.repository.UserRepository
import com.welnolin.ibima.ui.screens.onboarding.models.OnboardingModels
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import org.json.JSONObject

class OnboardingViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Each ViewModel builds its own repositories, with no injection.
     */
    private val userRepository = UserRepository()
    private val otpRepository = OTPRepository()


    /**
     * Each of the seven holders tracks one operation, and every call overwrites it: Loading first,
     * then exactly one Success or Error. Because values are set with value, the methods must be
     * called on the main thread.
     */
    val loginResult = MutableLiveData<BaseResponse<OnboardingModels.Response>>()

    val registrationResult = MutableLiveData<BaseResponse<OnboardingModels.Response>>()

    val userQueryResult = MutableLiveData<BaseResponse<OnboardingModels.Response>>()

    val setUserPasswordResult = MutableLiveData<BaseResponse<OnboardingModels.Response>>()

    val otpRequestResult = MutableLiveData<BaseResponse<OnboardingModels.Response>>()

    val otpResponseResult = MutableLiveData<BaseResponse<OnboardingModels.Response>>()

    val recruitResult = MutableLiveData<BaseResponse<OnboardingModels.Response>>()


    /**
     * The application context, not an Activity, is kept, and it is used only to read string
     * resources for error text and the JSON key.
     */
    private val context: Context = getApplication<Application>().applicationContext


    /**
     * Only logs a stack trace; only the launches in loginUser, setUserPassword, requestOTP and
     * verifyOTP attach it, and their own try blocks catch Exception before it.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }


    fun loginUser(msisdn: String, pwd: String){

        // Set before launching, so the observer sees Loading even before the request starts.
        loginResult.value = BaseResponse.Loading()

        viewModelScope.launch(exceptionHandler) {

            try {


                val response = userRepository.loginUser(OnboardingModels.LoginRequest(msisdn = msisdn, password = pwd))



                // Only 200 counts as success; 201 or 204 fall into the error branch. A 200 with a
                // null body still yields Success(null).
                if (response != null && response.code() == 200) {
                        loginResult.value = BaseResponse.Success(response.body())
                } else {
                        try {
                            // string() consumes the error body stream, so it can be read only once
                            // here.
                            val errorBody = response?.errorBody()?.string()
                            // A body that is not a JSON object, or lacks the key, makes JSONObject
                            // or getString throw, which lands in the inner catch and gives the
                            // generic message.
                            val jObjError = JSONObject(errorBody)
                            // The field name comes from a string resource. For example, if the
                            // body's field under that key holds "Wrong password", Error carries
                            // exactly that text.
                            val message = jObjError.getString(context.getString(R.string.message))

                            loginResult.value = BaseResponse.Error(message)

                        } catch (e: Exception) {
                            e.printStackTrace()

                            loginResult.value = BaseResponse.Error(context.getString(R.string.error_message))
                        }
                }

            } catch (e: Exception) {

                // Reached when the repository call itself throws, such as on a failed connection,
                // so the screen still gets a final Error instead of staying on Loading.
                loginResult.value = BaseResponse.Error(context.getString(R.string.error_message))
            }

        }


    }


    /**
     * Uses the same Loading, 200 and error-body flow as loginUser, but without the exception
     * handler. Arguments go into SignUpRequest by name, so their order here does not need to match
     * the request's fields.
     */
    fun registerUser(name: String, idNumber: String, msisdn: String, email: String, password: String, referralCode: String) {
        registrationResult.value = BaseResponse.Loading()
            viewModelScope.launch {
                try {
                    val registrationRequest = OnboardingModels.SignUpRequest(name = name, idNumber = idNumber, msisdn = msisdn, email = email, referralCode = referralCode, password = password)
                    val response = userRepository.registerUser(registrationRequest)
                    if (response != null && response.code() == 200) {
                        registrationResult.value = BaseResponse.Success(response.body())
                    } else {
                        try {
                            val errorBody = response?.errorBody()?.string()
                            val jObjError = JSONObject(errorBody)
                            val message = jObjError.getString(context.getString(R.string.message))
                            registrationResult.value = BaseResponse.Error(message)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            registrationResult.value = BaseResponse.Error(context.getString(R.string.error_message))
                        }
                    }
                } catch (e: Exception) {
                    registrationResult.value = BaseResponse.Error(context.getString(R.string.error_message))
                }
            }
    }

    /**
     * A 200 reply, whatever its body, is Success. Any other status, such as a lookup the server
     * rejects, becomes Error with the server's message if present.
     */
    fun searchUser(msisdn: String) {
        userQueryResult.value = BaseResponse.Loading()

        viewModelScope.launch {
            try {
                val response = userRepository.isUserRegistered(msisdn)
                if (response != null && response.code() == 200) {
                    userQueryResult.value = BaseResponse.Success(response.body())
                } else {
                    try {
                        val errorBody = response?.errorBody()?.string()
                        val jObjError = JSONObject(errorBody)
                        val message = jObjError.getString(context.getString(R.string.message))
                        userQueryResult.value = BaseResponse.Error(message)

                    } catch (e: Exception) {
                        e.printStackTrace()
                        userQueryResult.value = BaseResponse.Error(context.getString(R.string.error_message))
                    }
                }

            } catch (e: Exception) {
                userQueryResult.value = BaseResponse.Error(context.getString(R.string.error_message))
            }


        }

    }


   /**
    * Reuses LoginRequest with only the password set; userToken is passed to the repository
    * separately from the body.
    */
   fun setUserPassword(userToken: String, pwd: String){
       setUserPasswordResult.value = BaseResponse.Loading()

       viewModelScope.launch(exceptionHandler) {
           try {
               val passwordRequest = OnboardingModels.LoginRequest(password = pwd)
               // The token is handed over as given; this method does not check whether it is
               // empty.
               val response = userRepository.setPassword(userToken, passwordRequest)
               if (response != null && response.code() == 200) {
                   setUserPasswordResult.value = BaseResponse.Success(response.body())
               } else {
                   try {
                       val errorBody = response?.errorBody()?.string()
                       val jObjError = JSONObject(errorBody)
                       val message = jObjError.getString(context.getString(R.string.message))
                       setUserPasswordResult.value = BaseResponse.Error(message)
                   } catch (e: Exception) {
                       e.printStackTrace()
                       setUserPasswordResult.value = BaseResponse.Error(context.getString(R.string.error_message))
                   }
               }
           } catch (e: Exception) {
               setUserPasswordResult.value = BaseResponse.Error(context.getString(R.string.error_message))
           }
       }

    }

    /**
     * Sends an OTPRequest holding only msisdn; the result lands in otpRequestResult, which is
     * separate from verification.
     */
    fun requestOTP(msisdn: String) {
        otpRequestResult.value = BaseResponse.Loading()

        viewModelScope.launch(exceptionHandler) {
            try {
                val response = otpRepository.requestOTP(OnboardingModels.OTPRequest(msisdn = msisdn))
                if (response != null && response.code() == 200) {
                    otpRequestResult.value = BaseResponse.Success(response.body())
                } else {
                    try {
                        val errorBody = response?.errorBody()?.string()
                        val jObjError = JSONObject(errorBody)
                        val message = jObjError.getString(context.getString(R.string.message))
                        otpRequestResult.value = BaseResponse.Error(message)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        otpRequestResult.value = BaseResponse.Error(context.getString(R.string.error_message))
                    }
                }
            } catch (e: Exception) {
                otpRequestResult.value = BaseResponse.Error(context.getString(R.string.error_message))
            }
        }
    }


    /**
     * Sends the same request type with otp filled in, so verification and request results stay on
     * different LiveData.
     */
    fun verifyOTP(msisdn: String, otp: String) {

        otpResponseResult.value = BaseResponse.Loading()

        viewModelScope.launch(exceptionHandler) {

            try {
                // The server decides whether msisdn and otp match; any non-200 reply becomes
                // Error.
                val response = otpRepository.verifyOTP(OnboardingModels.OTPRequest(msisdn = msisdn, otp = otp))
                if (response != null && response.code() == 200) {
                    otpResponseResult.value = BaseResponse.Success(response.body())
                } else {
                    try {
                        val errorBody = response?.errorBody()?.string()
                        val jObjError = JSONObject(errorBody)
                        val message = jObjError.getString(context.getString(R.string.message))
                        otpResponseResult.value = BaseResponse.Error(message)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        otpResponseResult.value = BaseResponse.Error(context.getString(R.string.error_message))
                    }
                }
            } catch (e: Exception) {
                otpResponseResult.value = BaseResponse.Error(context.getString(R.string.error_message))
            }
        }
    }





    /**
     * Recruits another user on behalf of the token holder. Unlike the other methods, it treats 401
     * separately from other failures.
     */
    fun recruitUser(token: String, name: String, idNumber: String, msisdn: String, email: String, kra: String) {

        recruitResult.value = BaseResponse.Loading()

        viewModelScope.launch {

            try{

                // Recruit requests carry no password or referral code, and channel is always
                // "ANDROID".
                val registrationRequest = OnboardingModels.SignUpRequest(name = name, idNumber = idNumber, msisdn = msisdn, email = email, kra = kra, channel = "ANDROID")


                // The token travels apart from the request body, just as in setUserPassword.
                val response = userRepository.recruit(token, registrationRequest)

                if (response != null && response.code() == 200) {

                    recruitResult.value = BaseResponse.Success(response.body())

                } else if(response != null && response.code() == 401){

                    // A 401 reply always gets the unauthorized string, and its error body is never
                    // read, so any server message is dropped.
                    recruitResult.value = BaseResponse.Error(context.getString(R.string.unauthorized))

                } else {


                    // Any other non-200 status follows the shared path: the message key from the
                    // JSON error body, or the generic text.
                    try {
                        val errorBody = response?.errorBody()?.string()
                        val jObjError = JSONObject(errorBody)
                        val message = jObjError.getString(context.getString(R.string.message))

                        recruitResult.value = BaseResponse.Error(message)

                    } catch (e: Exception) {
                        e.printStackTrace()

                        recruitResult.value = BaseResponse.Error(context.getString(R.string.error_message))
                    }

                }

            } catch (e: Exception) {

                // Exceptions from the recruit call itself end here, and no exception handler is
                // attached to this launch.
                recruitResult.value = BaseResponse.Error(context.getString(R.string.error_message))

            }





        }
    }


}

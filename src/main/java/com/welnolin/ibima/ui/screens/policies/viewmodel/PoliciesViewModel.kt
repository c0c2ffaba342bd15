/*
 * Runs the app's policy-related server calls (products, quotations, motor policy requests,
 * renewals, motor policies and their search and details, incidents, incident reports and
 * cancellations) and exposes each call's outcome to screens as LiveData. Every public method first
 * sets its own LiveData to Loading. It then launches a coroutine in viewModelScope that calls
 * PoliciesRepository and turns the response into Success or Error on that same LiveData. All
 * methods share one repository, the application context and a user token read once when the view
 * model is built. The methods do not depend on each other, so they can be called in any order.
 */
package com.welnolin.ibima.ui.screens.policies.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.welnolin.ibima.R
import com.welnolin.ibima.core.AppConstants
import com.welnolin.ibima.core.AppPreferences
import com.welnolin.ibima.data.BaseResponse
import com.welnolin.ibima.repository.PoliciesRepository
import com.welnolin.ibima.ui.screens.onboarding.models.OnboardingModels
import com.welnolin.ibima.ui.screens.policies.models.PolicyModels

import kotlinx.coroutines.launch

import org.json.JSONObject

class PoliciesViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * A repository is created directly here, so every PoliciesViewModel instance has its own
     * PoliciesRepository rather than a shared or injected one.
     */
    private val policiesRepository = PoliciesRepository()
    /**
     * Each LiveData below belongs to exactly one method and moves through Loading, then Success or
     * Error. Because LiveData keeps its latest value, an observer that subscribes after a call
     * finishes still receives the last outcome.
     */
    val productsResult = MutableLiveData<BaseResponse<PolicyModels.ProductsResponse>>()
    val premiumResult = MutableLiveData<BaseResponse<PolicyModels.PremiumResponse>>()
    val premiumsResult = MutableLiveData<BaseResponse<PolicyModels.PremiumsResponse>>()
    val renewalsSummaryResult = MutableLiveData<BaseResponse<PolicyModels.RenewalsSummaryResponse>>()
    /**
     * renewalsResult, motorPoliciesResult and searchMotorPoliciesResult carry the same response
     * type but are separate, so the renewal list, the full list and search results can be observed
     * and updated independently.
     */
    val renewalsResult = MutableLiveData<BaseResponse<PolicyModels.MotorPoliciesResponse>>()
    val motorPoliciesResult = MutableLiveData<BaseResponse<PolicyModels.MotorPoliciesResponse>>()
    val searchMotorPoliciesResult = MutableLiveData<BaseResponse<PolicyModels.MotorPoliciesResponse>>()
    val motorPoliciesDetailsResult = MutableLiveData<BaseResponse<PolicyModels.MotorPolicyDetailsResponse>>()
    val motorIncidentsResult = MutableLiveData<BaseResponse<PolicyModels.MotorIncidentsResponse>>()
    /**
     * These four action results all use OnboardingModels.Response, the generic reply for
     * submit-style calls that return a status rather than a list.
     */
    val reportMotorIncidentsResult = MutableLiveData<BaseResponse<OnboardingModels.Response>>()
    val requestMotorPolicyResult = MutableLiveData<BaseResponse<OnboardingModels.Response>>()
    val cancellationResult = MutableLiveData<BaseResponse<OnboardingModels.Response>>()
    val closeIncidentResult = MutableLiveData<BaseResponse<OnboardingModels.Response>>()
    /**
     * The application context outlives any single screen, so holding it in the view model does not
     * keep an Activity alive. It resolves every string resource used below.
     */
    private val context = getApplication<Application>().applicationContext
    private val appPreferences = AppPreferences(context)
    /**
     * The token is read from preferences only once, at construction. A token stored after this
     * view model exists is not seen by any method here until a new instance is created.
     */
    private val userToken = appPreferences.getStringValue(context.getString(R.string.user_token))
    /**
     * Loads products for the given type. Unlike the other calls, it passes no user token to the
     * repository.
     */
    fun getTypeProducts(type: String){
        // Loading is set synchronously before the coroutine starts, so observers see the busy
        // state immediately, even before the network call begins.
        productsResult.value = BaseResponse.Loading()
        // viewModelScope runs on the main dispatcher and is cancelled when the view model is
        // cleared, which is why the LiveData can be written with .value inside the coroutine.
        viewModelScope.launch {
            try {
                val response = policiesRepository.getProducts(type)
                // Only a code of exactly 200 counts as success. Any other 2xx code falls through
                // to the error-body path. The body passed to Success may still be null.
                if(response != null && response.code() == 200){
                    productsResult.value = BaseResponse.Success(response.body())
                }
                else if(response != null && response.code() == 401){
                    productsResult.value = BaseResponse.Error(context.getString(R.string.unauthorized))
                }
                else{
                    try {
                        // The safe calls make errorBody null when the response itself is null.
                        // JSONObject then throws, and the inner catch below handles it.
                        val errorBody = response?.errorBody()?.string()
                        val jsonObject = JSONObject(errorBody)
                        // The key looked up is the text of the R.string.message resource. For
                        // example, with a body of {"message":"Invalid type"} and that resource
                        // holding "message", the error shown is "Invalid type".
                        productsResult.value = BaseResponse.Error(jsonObject.getString(context.getString(R.string.message)))
                    }
                    catch (e: Exception){
                        e.printStackTrace()
                        productsResult.value = BaseResponse.Error(context.getString(R.string.error_message))
                    }
                }
            }
            catch (e: Exception){
                e.printStackTrace()
                productsResult.value = BaseResponse.Error(context.getString(R.string.error_message))
            }
        }
    }
    /**
     * Requests a single premium quote for one product and period. This method has no 401 branch,
     * so an unauthorized reply goes through the error-body parse like any other failure.
     */
    fun getQuotation(
        productID: String,
        periodID: String,
        seatingCapacity: Int,
        tonnage: Float,
    ){
        premiumResult.value = BaseResponse.Loading()
        viewModelScope.launch {
            try {
                // The request is built from positional arguments, so swapping the order of
                // productID and periodID here would silently send them in the wrong fields.
                val request = PolicyModels.PremiumRequest(
                    productID,
                    periodID,
                    seatingCapacity,
                    tonnage
                )
                val response = policiesRepository.getQuotation(userToken, request)
                if(response != null && response.code() == 200){
                    premiumResult.value = BaseResponse.Success(response.body())
                }
                else{
                    try {
                        val errorBody = response?.errorBody()?.string()
                        val jsonObject = JSONObject(errorBody)
                        premiumResult.value = BaseResponse.Error(jsonObject.getString(context.getString(R.string.message)))
                    }
                    catch (e: Exception){
                        e.printStackTrace()
                        premiumResult.value = BaseResponse.Error(context.getString(R.string.error_message))
                    }
                }
            }
            catch (e: Exception){
                premiumResult.value = BaseResponse.Error(context.getString(R.string.error_message))
            }
        }
    }
    /**
     * Like getQuotation but keyed by subtype instead of a product ID. It returns premiums for
     * several products at once in PremiumsResponse, and it also has no 401 branch.
     */
    fun getQuotations(
        subtype: String,
        periodID: String,
        seatingCapacity: Int,
        tonnage: Float,
    ){
        premiumsResult.value = BaseResponse.Loading()
        viewModelScope.launch {
            try {
                val request = PolicyModels.PremiumsRequest(
                    subtype,
                    periodID,
                    seatingCapacity,
                    tonnage
                )
                val response = policiesRepository.getQuotations(userToken, request)
                if(response != null && response.code() == 200){
                    premiumsResult.value = BaseResponse.Success(response.body())
                }
                else{
                    try {
                        val errorBody = response?.errorBody()?.string()
                        val jsonObject = JSONObject(errorBody)
                        premiumsResult.value = BaseResponse.Error(jsonObject.getString(context.getString(R.string.message)))
                    }
                    catch (e: Exception){
                        e.printStackTrace()
                        premiumsResult.value = BaseResponse.Error(context.getString(R.string.error_message))
                    }
                }
            }
            catch (e: Exception){
                premiumsResult.value = BaseResponse.Error(context.getString(R.string.error_message))
            }
        }
    }
    /**
     * Submits a new motor policy request built by the caller and publishes the reply on
     * requestMotorPolicyResult.
     */
    fun motorPolicyRequest(request: PolicyModels.MotorPolicyRequest){
        requestMotorPolicyResult.value = BaseResponse.Loading()
        viewModelScope.launch {
            try {
                // The caller's request object itself is modified, so after this call its channel
                // is "android" even if the caller set something else.
                request.channel = "android"
                val response = policiesRepository.motorPolicyRequest(userToken, request)
                if(response != null && response.code() == 200){
                    requestMotorPolicyResult.value = BaseResponse.Success(response.body())
                }
                else if(response != null && response.code() == 401){
                    requestMotorPolicyResult.value = BaseResponse.Error(context.getString(R.string.unauthorized))
                }
                else{
                    try {
                        val errorBody = response?.errorBody()?.string()
                        val jsonObject = JSONObject(errorBody)
                        requestMotorPolicyResult.value = BaseResponse.Error(jsonObject.getString(context.getString(R.string.message)))
                    }
                    catch (e: Exception){
                        e.printStackTrace()
                        requestMotorPolicyResult.value = BaseResponse.Error(context.getString(R.string.error_message))
                    }
                }
            }
            catch (e: Exception){
                e.printStackTrace()
                requestMotorPolicyResult.value = BaseResponse.Error(context.getString(R.string.error_message))
            }
        }
    }
    /**
     * Fetches the renewals summary with no paging or filter, using only the stored token.
     */
    fun getRenewalsSummary(){
        renewalsSummaryResult.value = BaseResponse.Loading()
        viewModelScope.launch {
            try {
                val response = policiesRepository.getRenewalsSummary(userToken)
                if(response != null && response.code() == 200){
                    renewalsSummaryResult.value = BaseResponse.Success(response.body())
                }
                else if(response != null && response.code() == 401){
                    renewalsSummaryResult.value = BaseResponse.Error(context.getString(R.string.unauthorized))
                }
                else{
                    try {
                        val errorBody = response?.errorBody()?.string()
                        val jsonObject = JSONObject(errorBody)
                        renewalsSummaryResult.value = BaseResponse.Error(jsonObject.getString(context.getString(R.string.message)))
                    }
                    catch (e: Exception){
                        e.printStackTrace()
                        renewalsSummaryResult.value = BaseResponse.Error(context.getString(R.string.error_message))
                    }
                }
            }
            catch (e: Exception){
                e.printStackTrace()
                renewalsSummaryResult.value = BaseResponse.Error(context.getString(R.string.error_message))
            }
        }
    }
    /**
     * Loads one page of renewals for the given condition. Page and page size travel as strings,
     * with the size fixed at "20", so page 3 asks for items 41 to 60 if the server counts pages
     * from 1.
     */
    fun getRenewals(condition: String, page: Int){
        renewalsResult.value = BaseResponse.Loading()
        viewModelScope.launch {
            try {
                val response = policiesRepository.getRenewals(userToken, condition, page.toString(), "20")
                if(response != null && response.code() == 200){
                    // Each page replaces the LiveData value rather than adding to it, so any
                    // appending of pages for display must happen in the observer.
                    renewalsResult.value = BaseResponse.Success(response.body())
                }
                else if(response != null && response.code() == 401){
                    renewalsResult.value = BaseResponse.Error(context.getString(R.string.unauthorized))
                }
                else{
                    try {
                        val errorBody = response?.errorBody()?.string()
                        val jsonObject = JSONObject(errorBody)
                        renewalsResult.value = BaseResponse.Error(jsonObject.getString(context.getString(R.string.message)))
                    }
                    catch (e: Exception){
                        e.printStackTrace()
                        renewalsResult.value = BaseResponse.Error(context.getString(R.string.error_message))
                    }
                }
            }
            catch (e: Exception){
                e.printStackTrace()
                renewalsResult.value = BaseResponse.Error(context.getString(R.string.error_message))
            }
        }
    }
    /**
     * Loads one page of the user's motor policies, 20 per page. If two pages are requested
     * quickly, neither coroutine is cancelled, and whichever finishes last sets the final value.
     */
    fun getMotorPolicies(page: Int){
        motorPoliciesResult.value = BaseResponse.Loading()
        viewModelScope.launch {
            try {
                val response = policiesRepository.getMotorPolicies(userToken, page.toString(), "20")
                if(response != null && response.code() == 200){
                    motorPoliciesResult.value = BaseResponse.Success(response.body())
                }
                else if(response != null && response.code() == 401){
                    motorPoliciesResult.value = BaseResponse.Error(context.getString(R.string.unauthorized))
                }
                else{
                    try {
                        val errorBody = response?.errorBody()?.string()
                        val jsonObject = JSONObject(errorBody)
                        motorPoliciesResult.value = BaseResponse.Error(jsonObject.getString(context.getString(R.string.message)))
                    }
                    catch (e: Exception){
                        e.printStackTrace()
                        motorPoliciesResult.value = BaseResponse.Error(context.getString(R.string.error_message))
                    }
                }
            }
            catch (e: Exception){
                e.printStackTrace()
                motorPoliciesResult.value = BaseResponse.Error(context.getString(R.string.error_message))
            }
        }
    }
    /**
     * Searches motor policies by free-text query. Unlike the other list calls, it uses
     * AppConstants.SEARCH_LIMIT as the page size instead of "20".
     */
    fun searchMotorPolicies(query: String, page: Int){
        searchMotorPoliciesResult.value = BaseResponse.Loading()
        viewModelScope.launch {
            try {
                // The query is passed as is. An empty string is not caught here and is left for
                // the repository and server to handle.
                val response = policiesRepository.searchMotorPolicies(userToken, query, page.toString(), AppConstants.SEARCH_LIMIT.toString())
                if(response != null && response.code() == 200){
                    searchMotorPoliciesResult.value = BaseResponse.Success(response.body())
                }
                else if(response != null && response.code() == 401){
                    searchMotorPoliciesResult.value = BaseResponse.Error(context.getString(R.string.unauthorized))
                }
                else{
                    try {
                        val errorBody = response?.errorBody()?.string()
                        val jsonObject = JSONObject(errorBody)
                        searchMotorPoliciesResult.value = BaseResponse.Error(jsonObject.getString(context.getString(R.string.message)))
                    }
                    catch (e: Exception){
                        e.printStackTrace()
                        searchMotorPoliciesResult.value = BaseResponse.Error(context.getString(R.string.error_message))
                    }
                }
            }
            catch (e: Exception){
                e.printStackTrace()
                searchMotorPoliciesResult.value = BaseResponse.Error(context.getString(R.string.error_message))
            }
        }
    }
    /**
     * Loads the full details of one policy by its ID into motorPoliciesDetailsResult, using the
     * same Loading, Success, 401 and error-body handling as the list calls.
     */
    fun getPolicyDetails(id: String){
        motorPoliciesDetailsResult.value = BaseResponse.Loading()
        viewModelScope.launch {
            try {
                val response = policiesRepository.getPolicyDetails(userToken, id)
                if(response != null && response.code() == 200){
                    motorPoliciesDetailsResult.value = BaseResponse.Success(response.body())
                }
                else if(response != null && response.code() == 401){
                    motorPoliciesDetailsResult.value = BaseResponse.Error(context.getString(R.string.unauthorized))
                }
                else{
                    try {
                        val errorBody = response?.errorBody()?.string()
                        val jsonObject = JSONObject(errorBody)
                        motorPoliciesDetailsResult.value = BaseResponse.Error(jsonObject.getString(context.getString(R.string.message)))
                    }
                    catch (e: Exception){
                        e.printStackTrace()
                        motorPoliciesDetailsResult.value = BaseResponse.Error(context.getString(R.string.error_message))
                    }
                }
            }
            catch (e: Exception){
                e.printStackTrace()
                motorPoliciesDetailsResult.value = BaseResponse.Error(context.getString(R.string.error_message))
            }
        }
    }
    /**
     * Loads one page of reported motor incidents, 20 per page, with the same status handling as
     * the policy list.
     */
    fun getMotorIncidents(page: Int){
        motorIncidentsResult.value = BaseResponse.Loading()
        viewModelScope.launch {
            try {
                val response = policiesRepository.getMotorIncidents(userToken, page.toString(), "20")
                if(response != null && response.code() == 200){
                    motorIncidentsResult.value = BaseResponse.Success(response.body())
                }
                else if(response != null && response.code() == 401){
                    motorIncidentsResult.value = BaseResponse.Error(context.getString(R.string.unauthorized))
                }
                else{
                    try {
                        val errorBody = response?.errorBody()?.string()
                        val jsonObject = JSONObject(errorBody)
                        motorIncidentsResult.value = BaseResponse.Error(jsonObject.getString(context.getString(R.string.message)))
                    }
                    catch (e: Exception){
                        e.printStackTrace()
                        motorIncidentsResult.value = BaseResponse.Error(context.getString(R.string.error_message))
                    }
                }
            }
            catch (e: Exception){
                e.printStackTrace()
                motorIncidentsResult.value = BaseResponse.Error(context.getString(R.string.error_message))
            }
        }
    }
    /**
     * Reports a motor incident from raw form values. All fields arrive as strings, and only the
     * injury count is converted before sending.
     */
    fun reportMotorIncident(
        registrationNumber: String,
        dateOfIncident: String,
        locationOfIncident: String,
        numberOfInjuries: String,
        policeStationReported: String,
        description: String,
    ){
        reportMotorIncidentsResult.value = BaseResponse.Loading()
        viewModelScope.launch {
            try {
                // The request is built inside the try block, so a failed conversion is caught like
                // a network error. For example, an injury count of "two" or "" throws
                // NumberFormatException, no request is sent and the generic error is published.
                val request = PolicyModels.MotorIncidentsRequest(
                    registrationNumber = registrationNumber,
                    dateOfIncident = dateOfIncident,
                    locationOfIncident = locationOfIncident,
                    numberOfInjuries = numberOfInjuries.toInt(),
                    policeStationReported = policeStationReported,
                    description = description,
                    channel = "android"
                )
                val response = policiesRepository.reportMotorIncident(userToken, request)
                if(response != null && response.code() == 200){
                    reportMotorIncidentsResult.value = BaseResponse.Success(response.body())
                }
                else if(response != null && response.code() == 401){
                    reportMotorIncidentsResult.value = BaseResponse.Error(context.getString(R.string.unauthorized))
                }
                else{
                    try {
                        val errorBody = response?.errorBody()?.string()
                        val jsonObject = JSONObject(errorBody)
                        reportMotorIncidentsResult.value = BaseResponse.Error(jsonObject.getString(context.getString(R.string.message)))
                    }
                    catch (e: Exception){
                        e.printStackTrace()
                        reportMotorIncidentsResult.value = BaseResponse.Error(context.getString(R.string.error_message))
                    }
                }
            }
            catch (e: Exception){
                e.printStackTrace()
                reportMotorIncidentsResult.value = BaseResponse.Error(context.getString(R.string.error_message))
            }
        }
    }
    /**
     * Asks the server to cancel the given policy for the stated reason and publishes the reply on
     * cancellationResult.
     */
    fun requestCancellation(
        policyID: String,
        cancellationReason: String
    ){
        cancellationResult.value = BaseResponse.Loading()
        viewModelScope.launch {
            try {
                // Named arguments bind the ID and reason explicitly, so reordering the data class
                // fields would not mix them up here.
                val request = PolicyModels.CancellationRequest(
                    policyID = policyID,
                    cancellationReason = cancellationReason
                )
                // A 200 reply means only that the server accepted the request. Any other code
                // yields either the server's own message or the generic error.
                val response = policiesRepository.requestCancellation(userToken, request)
                if(response != null && response.code() == 200){
                    cancellationResult.value = BaseResponse.Success(response.body())
                }
                else if(response != null && response.code() == 401){
                    cancellationResult.value = BaseResponse.Error(context.getString(R.string.unauthorized))
                }
                else{
                    try {
                        val errorBody = response?.errorBody()?.string()
                        val jsonObject = JSONObject(errorBody)
                        cancellationResult.value = BaseResponse.Error(jsonObject.getString(context.getString(R.string.message)))
                    }
                    catch (e: Exception){
                        e.printStackTrace()
                        cancellationResult.value = BaseResponse.Error(context.getString(R.string.error_message))
                    }
                }
            }
            catch (e: Exception){
                e.printStackTrace()
                cancellationResult.value = BaseResponse.Error(context.getString(R.string.error_message))
            }
        }
    }
}

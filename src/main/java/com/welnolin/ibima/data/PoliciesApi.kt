/*
 * Declares the Retrofit endpoints for motor policies: cancellation requests, renewals, incident
 * reports, new policy requests, premium quotations, and policy search, listing, details and
 * products. Every call except getTypeProducts sends the user's token in the Authorization header.
 * Paged lists take page and limit as Strings, which Retrofit appends as query parameters. Each
 * call returns a Response wrapper, so checking the HTTP status and reading the error body are left
 * to the caller.
 */
package com.welnolin.ibima.data

import com.welnolin.ibima.ui.screens.onboarding.models.OnboardingModels
import com.welnolin.ibima.ui.screens.policies.models.PolicyModels

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PoliciesApi {

    @POST("policies/requestcancellation")
    suspend fun requestCancellation(
        @Header("Authorization") userToken: String,
        @Body request: PolicyModels.CancellationRequest
    ): Response<OnboardingModels.Response>

    /**
     * The condition string fills the {condition} segment, so a condition c with page 1 and limit
     * 20 requests policies/renewals/c?page=1&limit=20.
     */
    @GET("policies/renewals/{condition}")
    suspend fun getRenewals(
        @Header("Authorization") userToken: String,
        @Path("condition") condition: String,
        @Query("page") page: String,
        @Query("limit") limit: String
    ): Response<PolicyModels.MotorPoliciesResponse>

    /**
     * Uses the same path as getRenewals without the condition segment, and returns a summary
     * instead of a list of policies.
     */
    @GET("policies/renewals")
    suspend fun getRenewalsSummary(
        @Header("Authorization") userToken: String
    ): Response<PolicyModels.RenewalsSummaryResponse>

    @POST("policies/reportmotorincident")
    suspend fun reportMotorIncident(
        @Header("Authorization") userToken: String,
        @Body request: PolicyModels.MotorIncidentsRequest
    ): Response<OnboardingModels.Response>

    @GET("policies/usermotorincidents")
    suspend fun getMotorIncidents(
        @Header("Authorization") userToken: String,
        @Query("page") page: String,
        @Query("limit") limit: String
    ): Response<PolicyModels.MotorIncidentsResponse>

    @POST("policies/newmotorpolicy")
    suspend fun motorPolicyRequest(
        @Header("Authorization") userToken: String,
        @Body request: PolicyModels.MotorPolicyRequest
    ): Response<OnboardingModels.Response>

    @POST("policies/quotation")
    suspend fun getQuotation(
        @Header("Authorization") userToken: String,
        @Body premiumRequest: PolicyModels.PremiumRequest
    ): Response<PolicyModels.PremiumResponse>

    /**
     * This is the plural form of getQuotation: it posts a PremiumsRequest to policies/quotations
     * and gets a PremiumsResponse back.
     */
    @POST("policies/quotations")
    suspend fun getQuotations(
        @Header("Authorization") userToken: String,
        @Body premiumRequest: PolicyModels.PremiumsRequest
    ): Response<PolicyModels.PremiumsResponse>

    /**
     * The search text goes into the query parameter, URL-encoded by Retrofit. The result has the
     * same type as getMotorPolicies and getRenewals, so one list model serves all three.
     */
    @GET("policies/searchmotorpolicies")
    suspend fun searchMotorPolicies(
        @Header("Authorization") userToken: String,
        @Query("query") query: String,
        @Query("page") page: String,
        @Query("limit") limit: String
    ): Response<PolicyModels.MotorPoliciesResponse>

    @GET("policies/usermotorpolicies")
    suspend fun getMotorPolicies(
        @Header("Authorization") userToken: String,
        @Query("page") page: String,
        @Query("limit") limit: String
    ): Response<PolicyModels.MotorPoliciesResponse>

    /**
     * The policyID value fills the {id} segment of the path.
     */
    @GET("policies/policydetails/{id}")
    suspend fun getPolicyDetails(
        @Header("Authorization") userToken: String,
        @Path("id") policyID: String,
    ): Response<PolicyModels.MotorPolicyDetailsResponse>

    /**
     * Sends no Authorization header, and the value string fills the {value} segment.
     */
    @GET("policies/products/{value}")
    suspend fun getTypeProducts(@Path("value") query: String): Response<PolicyModels.ProductsResponse>


    companion object {
        // A new proxy is created on each read, and the value is null only when ApiClient.getClient
        // returns null.
        val api: PoliciesApi?
            get() {
                val mRetrofit = ApiClient.getClient()
                return mRetrofit?.create(PoliciesApi::class.java)
            }
    }
}

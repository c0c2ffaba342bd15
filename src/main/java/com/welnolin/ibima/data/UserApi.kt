/*
 * Declares the Retrofit endpoints for user accounts: login, sign-up, registration checks, setting
 * a password, recruiting and listing recruits, withdrawing commission, reading user details and
 * updating the Firebase messaging token. Only loginUser, signUpUser and isUserRegistered send no
 * Authorization header; every other call sends the user's token. Most calls return the shared
 * onboarding response.
 */
package com.welnolin.ibima.data

import com.welnolin.ibima.ui.screens.UserModel
import com.welnolin.ibima.ui.screens.home.model.FirebaseModels
import com.welnolin.ibima.ui.screens.onboarding.models.OnboardingModels

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface UserApi {

    /**
     * Reuses LoginRequest as its body, so one request type serves both login and setting a
     * password.
     */
    @POST("users/setpassword")
    suspend fun setPassword(
        @Header("Authorization") userToken: String,
        @Body request: OnboardingModels.LoginRequest
    ): Response<OnboardingModels.Response>

    @POST("users/withdraw")
    suspend fun withdrawCommission(
        @Header("Authorization") userToken: String,
        @Body request: UserModel.WithdrawRequest
    ): Response<OnboardingModels.Response>

    @GET("users/")
    suspend fun getUserDetails(
        @Header("Authorization") userToken: String
    ): Response<UserModel.UserDetailsResponse>

    @POST("users/login")
    suspend fun loginUser(
        @Body loginRequest: OnboardingModels.LoginRequest
    ): Response<OnboardingModels.Response>

    @POST("users/signup")
    suspend fun signUpUser(
        @Body registrationRequestModel: OnboardingModels.SignUpRequest
    ): Response<OnboardingModels.Response>

    /**
     * Takes the same SignUpRequest body as signUpUser, but also sends the caller's token.
     */
    @POST("users/recruit")
    suspend fun recruit(
        @Header("Authorization") userToken: String,
        @Body request: OnboardingModels.SignUpRequest
    ): Response<OnboardingModels.Response>

    /**
     * The path ends in a slash, and Retrofit keeps that slash when it joins the path to the base
     * URL.
     */
    @POST("users/updatefcm/")
    suspend fun updateToken(
        @Header("Authorization") userToken: String,
        @Body request: FirebaseModels.UpdateToken
    ): Response<FirebaseModels.TokenResponse>

    /**
     * The query, page and limit values are all required Strings, and Retrofit appends them as
     * query parameters in that order.
     */
    @GET("users/recruits")
    suspend fun getRecruits(
        @Header("Authorization") userToken: String,
        @Query("query") query: String,
        @Query("page") page: String,
        @Query("limit") limit: String
    ): Response<UserModel.RecruitsResponse>

    /**
     * Sends no Authorization header, and the value string fills the {value} segment of the path.
     */
    @GET("users/isregistered/{value}")
    suspend fun isUserRegistered(@Path("value") query: String): Response<OnboardingModels.Response>

    companion object {
        // A new proxy is created on each read, and the value is null only when ApiClient.getClient
        // returns null.
        val api: UserApi?
            get() {
                val mRetrofit = ApiClient.getClient()
                return mRetrofit?.create(UserApi::class.java)
            }
    }

}

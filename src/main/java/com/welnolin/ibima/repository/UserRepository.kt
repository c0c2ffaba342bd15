/*
 * Routes account calls to UserApi.api. Login, sign-up and the registration check send no token,
 * while the remaining methods send "Bearer " plus the given token. Each returns null instead of
 * calling when UserApi.api is null.
 */
package com.welnolin.ibima.repository

import com.welnolin.ibima.data.UserApi
import com.welnolin.ibima.ui.screens.UserModel
import com.welnolin.ibima.ui.screens.home.model.FirebaseModels
import com.welnolin.ibima.ui.screens.onboarding.models.OnboardingModels

class UserRepository() {

    suspend fun loginUser(loginRequest: OnboardingModels.LoginRequest) =
        UserApi.api?.loginUser(loginRequest)

    /**
     * registerUser calls signUpUser, and recruit below reuses the same SignUpRequest type with a
     * token.
     */
    suspend fun registerUser(registrationRequestModel: OnboardingModels.SignUpRequest) =
        UserApi.api?.signUpUser(registrationRequestModel)

    suspend fun isUserRegistered(query: String) =
        UserApi.api?.isUserRegistered(query)

    suspend fun getUserDetails(userToken: String) =
        UserApi.api?.getUserDetails("Bearer $userToken")

    /**
     * setPassword reuses the LoginRequest type as its body.
     */
    suspend fun setPassword(userToken: String, request: OnboardingModels.LoginRequest) =
        UserApi.api?.setPassword("Bearer $userToken", request)

    suspend fun recruit(userToken: String, request: OnboardingModels.SignUpRequest) =
        UserApi.api?.recruit("Bearer $userToken", request)

    suspend fun getRecruits(userToken: String, query: String, page: String, limit: String) =
        UserApi.api?.getRecruits("Bearer $userToken", query, page, limit)

    /**
     * updateUserFCMToken forwards to updateToken with the FirebaseModels.UpdateToken body.
     */
    suspend fun updateUserFCMToken(userToken: String, request: FirebaseModels.UpdateToken) =
        UserApi.api?.updateToken("Bearer $userToken",request)

    suspend fun withdrawCommission(userToken: String, request: UserModel.WithdrawRequest) =
        UserApi.api?.withdrawCommission("Bearer $userToken",request)

}

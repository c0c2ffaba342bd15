/*
 * Forwards policy, quotation, renewal, cancellation and motor incident calls to PoliciesApi.api.
 * Every method except getProducts prefixes the token with "Bearer " before passing it on. Each one
 * returns null without making a call when PoliciesApi.api is null.
 */
package com.welnolin.ibima.repository

import com.welnolin.ibima.data.PoliciesApi
import com.welnolin.ibima.ui.screens.policies.models.PolicyModels

class PoliciesRepository {

    /**
     * Takes no token, so the product list for a type is requested with only the type string.
     */
    suspend fun getProducts(type: String) =
        PoliciesApi.api?.getTypeProducts(type)

    /**
     * getQuotation takes a single PremiumRequest, while getQuotations below takes a
     * PremiumsRequest.
     */
    suspend fun getQuotation(userToken: String, request: PolicyModels.PremiumRequest) =
        PoliciesApi.api?.getQuotation("Bearer $userToken",request)

    suspend fun getQuotations(userToken: String, request: PolicyModels.PremiumsRequest) =
        PoliciesApi.api?.getQuotations("Bearer $userToken",request)

    suspend fun motorPolicyRequest(userToken: String, request: PolicyModels.MotorPolicyRequest) =
        PoliciesApi.api?.motorPolicyRequest("Bearer $userToken",request)

    suspend fun getRenewalsSummary(userToken: String) =
        PoliciesApi.api?.getRenewalsSummary("Bearer $userToken")

    /**
     * This layer does no numeric check on page or limit; they go through as the given strings.
     */
    suspend fun getRenewals(userToken: String, condition: String, page: String, limit: String) =
        PoliciesApi.api?.getRenewals("Bearer $userToken", condition, page, limit)

    suspend fun requestCancellation(userToken: String, request: PolicyModels.CancellationRequest) =
        PoliciesApi.api?.requestCancellation("Bearer $userToken",request)

    suspend fun getMotorPolicies(userToken: String, page: String, limit: String) =
        PoliciesApi.api?.getMotorPolicies("Bearer $userToken", page, limit)

    suspend fun searchMotorPolicies(userToken: String, query: String, page: String, limit: String) =
        PoliciesApi.api?.searchMotorPolicies("Bearer $userToken", query, page, limit)

    /**
     * policyID is forwarded as given, with no check for blank values.
     */
    suspend fun getPolicyDetails(userToken: String, policyID: String) =
        PoliciesApi.api?.getPolicyDetails("Bearer $userToken", policyID)

    suspend fun getMotorIncidents(userToken: String, page: String, limit: String) =
        PoliciesApi.api?.getMotorIncidents("Bearer $userToken", page, limit)

    suspend fun reportMotorIncident(userToken: String, request: PolicyModels.MotorIncidentsRequest) =
        PoliciesApi.api?.reportMotorIncident("Bearer $userToken", request)

}

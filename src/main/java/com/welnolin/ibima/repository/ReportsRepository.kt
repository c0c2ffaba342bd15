/*
 * Wraps ReportsApi.api for commission, invocation, production and premium reports. Each call sends
 * "Bearer " plus the token and gives null when the API client is null.
 */
package com.welnolin.ibima.repository

import com.welnolin.ibima.data.ReportsApi

class ReportsRepository() {

    /**
     * Of the monthly and daily queries, only the two commission ones take a recruitId, which is
     * forwarded unchanged.
     */
    suspend fun getUserMonthlyCommission(userToken: String, recruitId: String) =
        ReportsApi.api?.getUserMonthlyCommission("Bearer $userToken", recruitId)

    suspend fun getUserDailyCommission(userToken: String, month: String, year: String, recruitId: String) =
        ReportsApi.api?.getUserDailyCommission("Bearer $userToken", month, year, recruitId)

    suspend fun getUserCommissionTransactions(userToken: String, page: String, limit: String) =
        ReportsApi.api?.getUserCommissionTransactions("Bearer $userToken", page, limit)

    suspend fun getUserMonthlyInvocations(userToken: String) =
        ReportsApi.api?.getUserMonthlyInvocations("Bearer $userToken")

    /**
     * Month and year are strings passed straight through; no range check is done here.
     */
    suspend fun getUserDailyInvocations(userToken: String, month: String, year: String) =
        ReportsApi.api?.getUserDailyInvocations("Bearer $userToken", month, year)

    suspend fun getUserMonthlyProduction(userToken: String) =
        ReportsApi.api?.getUserMonthlyProduction("Bearer $userToken")

    suspend fun getUserDailyPremiums(userToken: String, month: String, year: String) =
        ReportsApi.api?.getUserDailyPremiums("Bearer $userToken", month, year)

}

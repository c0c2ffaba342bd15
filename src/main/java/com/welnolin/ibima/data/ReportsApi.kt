/*
 * Declares the Retrofit endpoints for the user's report data: commission transactions, plus daily
 * and monthly commissions, invocations and premiums. Every call sends the user's token in the
 * Authorization header. The daily queries take month and year as Strings and return
 * ReportsDailyResponse, while the monthly queries return ReportsMonthResponse. Both commission
 * queries also send a recruitid parameter.
 */
package com.welnolin.ibima.data

import com.welnolin.ibima.ui.screens.reports.models.ReportsModel

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface ReportsApi {

    /**
     * This call pages with page and limit instead of month and year, yet it returns the same
     * ReportsDailyResponse as the daily calls.
     */
    @GET("reports/usercommissiontransactions")
    suspend fun getUserCommissionTransactions(
        @Header("Authorization") userToken: String,
        @Query("page") page: String,
        @Query("limit") limit: String
    ): Response<ReportsModel.ReportsDailyResponse>

    /**
     * The recruitId value goes out as the recruitid query parameter, after month and year.
     */
    @GET("reports/userdailycommissions")
    suspend fun getUserDailyCommission(
        @Header("Authorization") userToken: String,
        @Query("month") month: String,
        @Query("year") year: String,
        @Query("recruitid") recruitId: String
    ): Response<ReportsModel.ReportsDailyResponse>

    @GET("reports/userdailyinvocations")
    suspend fun getUserDailyInvocations(
        @Header("Authorization") userToken: String,
        @Query("month") month: String,
        @Query("year") year: String
    ): Response<ReportsModel.ReportsDailyResponse>

    @GET("reports/userdailypremium")
    suspend fun getUserDailyPremiums(
        @Header("Authorization") userToken: String,
        @Query("month") month: String,
        @Query("year") year: String
    ): Response<ReportsModel.ReportsDailyResponse>

    @GET("reports/usermonthlyinvocations")
    suspend fun getUserMonthlyInvocations(
        @Header("Authorization") userToken: String
    ): Response<ReportsModel.ReportsMonthResponse>

    @GET("reports/usermonthlycommissions")
    suspend fun getUserMonthlyCommission(
        @Header("Authorization") userToken: String,
        @Query("recruitid") recruitId: String
    ): Response<ReportsModel.ReportsMonthResponse>

    /**
     * This is the monthly counterpart of getUserDailyPremiums: it takes no month or year and reads
     * the usermonthlypremium path.
     */
    @GET("reports/usermonthlypremium")
    suspend fun getUserMonthlyProduction(
        @Header("Authorization") userToken: String
    ): Response<ReportsModel.ReportsMonthResponse>


    companion object {
        // A new proxy is created on each read, and the value is null only when ApiClient.getClient
        // returns null.
        val api: ReportsApi?
            get() {
                val mRetrofit = ApiClient.getClient()
                return mRetrofit?.create(ReportsApi::class.java)
            }
    }
}

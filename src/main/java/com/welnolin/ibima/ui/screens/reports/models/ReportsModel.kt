/*
 * Holds the Gson-mapped shapes of the monthly and daily report responses, plus the header type the
 * adapters group by. The response types wrap a status, a message and a list of rows. Every field
 * is nullable with a null default, so a field missing from the JSON stays null and the adapters'
 * non-null assertions decide whether that throws. ReportsMonthHeader has no serialized names and
 * is filled in by the screens, with year set for monthly groups and day for daily ones.
 */
package com.welnolin.ibima.ui.screens.reports.models

import com.google.gson.annotations.SerializedName

/**
 * Has no members of its own and only groups the nested report types under one name.
 */
class ReportsModel {

    /**
     * The monthly report envelope, in which data holds one row per month.
     */
    data class ReportsMonthResponse(
        @SerializedName("status")
        var status: String? = null,
        @SerializedName("message")
        var message: String? = null,
        @SerializedName("data")
        var data: List<ReportsMonthData>? = null,
    )

    /**
     * month is "yyyy-MM"; total is the month's sum (or count, for invocations).
     */
    data class ReportsMonthData(
        @SerializedName("year")
        var year: Int? = null,
        @SerializedName("month")
        var month: String? = null,
        @SerializedName("total")
        var total: Double? = null,
    )

    /**
     * The daily report envelope, in which data holds one row per transaction.
     */
    data class ReportsDailyResponse(
        @SerializedName("status")
        var status: String? = null,
        @SerializedName("message")
        var message: String? = null,
        @SerializedName("data")
        var data: List<ReportsDailyData>? = null,
    )

    /**
     * One row of a day: id is the policy's, and transactionType 1 marks a withdrawal, whose
     * source says where it went.
     */
    data class ReportsDailyData(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("date")
        var date: String? = null,
        @SerializedName("total")
        var total: Double? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("product_name")
        var productName: String? = null,
        @SerializedName("car_make")
        var carMake: String? = null,
        @SerializedName("registration_number")
        var registrationNumber: String? = null,
        @SerializedName("source")
        var source: String? = null,
        @SerializedName("transaction_type")
        var transactionType: Int? = null,
    )

    /**
     * A group header built by the screens: a year with its total, or a day with its total.
     */
    data class ReportsMonthHeader(
        var year: Int? = null,
        var total: Double? = null,
        var day: String? = null,
    )
}

/*
 * Gson models for the user endpoints: one user's details, the envelopes around a single user or a
 * list of recruits, and the body of a withdrawal request. SerializedName fixes each JSON key, so
 * Kotlin names such as idNumber and kraPin can differ from the wire names.
 */
package com.welnolin.ibima.ui.screens

import com.google.gson.annotations.SerializedName

/**
 * Only a namespace for the nested models; it holds no state.
 */
class UserModel {

    /**
     * Every parameter has a default, so Gson and BaseActivity.getUserDetails start from a no-arg
     * constructor. The role flags default to false, so a cached user always has both.
     */
    data class Data(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("msisdn")
        var msisdn: String? = null,
        @SerializedName("id_number")
        var idNumber: String? = null,
        @SerializedName("email")
        var email: String? = null,
        @SerializedName("kra_pin")
        var kraPin: String? = null,
        @SerializedName("is_dealer")
        var isDealer: Boolean? = false,
        @SerializedName("is_agent")
        var isAgent: Boolean? = false,
        @SerializedName("commission")
        var commission: Float? = null,
    )

    /**
     * The second value is the device's FCM token, so the payout result can be pushed back.
     */
    data class WithdrawRequest(
        @SerializedName("amount")
        var amount: Double? = null,
        @SerializedName("device_key")
        var deviceKey: String? = null,
    )

    /**
     * Envelope for one user. data is null when the body carries none, and HomeViewModel then saves
     * nothing.
     */
    data class UserDetailsResponse(
        @SerializedName("status")
        var status: String? = null,
        @SerializedName("message")
        var message: String? = null,
        @SerializedName("data")
        var data: Data? = null,
    )

    /**
     * Same envelope as UserDetailsResponse, but data is one page of recruits as user records.
     */
    data class RecruitsResponse(
        @SerializedName("status")
        var status: String? = null,
        @SerializedName("message")
        var message: String? = null,
        @SerializedName("data")
        var data: List<Data>? = null,
    )
}

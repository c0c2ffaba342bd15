/*
 * Gson-mapped payloads for onboarding: sign-up, OTP and login request bodies, plus one shared
 * response shape that they all map back to.
 */
package com.welnolin.ibima.ui.screens.onboarding.models

import com.google.gson.annotations.SerializedName

class OnboardingModels {

    /**
     * The JSON key "user_token" lands in token, and every field defaults to null, so keys absent
     * from a reply stay null instead of failing parsing.
     */
    data class Response(
        @SerializedName("status")
        var status: String? = null,
        @SerializedName("message")
        var message: String? = null,
        @SerializedName("user_token")
        var token: String? = null,
        @SerializedName("description")
        var description: String? = null
    )

    /**
     * Fields are var, so the body can be filled step by step; Gson's default setting leaves null
     * fields out of the JSON.
     */
    data class SignUpRequest (
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("id_number")
        var idNumber: String? = null,
        @SerializedName("msisdn")
        var msisdn: String? = null,
        @SerializedName("email")
        var email: String? = null,
        @SerializedName("referral_code")
        var referralCode: String? = null,
        @SerializedName("kra")
        var kra: String? = null,
        @SerializedName("password")
        var password: String? = null,
        @SerializedName("channel")
        var channel: String? = null
    )
    /**
     * Uses val, so msisdn and otp must be given when it is built.
     */
    data class OTPRequest(
        @SerializedName("msisdn")
        val msisdn: String? = null,
        @SerializedName("otp")
        val otp: String? = null
    )

    /**
     * Identifies the user by msisdn, the same key the sign-up and OTP bodies send.
     */
    data class LoginRequest(
        @SerializedName("msisdn")
        val msisdn: String? = null,
        @SerializedName("password")
        val password: String? = null,
    )
}

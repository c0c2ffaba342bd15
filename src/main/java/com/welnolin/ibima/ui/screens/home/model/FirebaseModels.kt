/*
 * Gson models for a device-token update request, sent as fcm_key, source and device_id, and the
 * status and message it gets back.
 */
package com.welnolin.ibima.ui.screens.home.model

import com.google.gson.annotations.SerializedName

class FirebaseModels {
    data class UpdateToken(
        @SerializedName("fcm_key") var token: String? = null,
        @SerializedName("source") var source: String? = null,
        @SerializedName("device_id") var deviceId: String? = null,
        )

    data class TokenResponse(
        @SerializedName("status") var status: String? = null,
        @SerializedName("message") var message: String? = null,
    )

}

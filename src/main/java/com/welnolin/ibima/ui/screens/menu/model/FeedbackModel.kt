/*
 * Gson models for sending feedback: the request body, and the status and message returned.
 */
package com.welnolin.ibima.ui.screens.menu.model

import com.google.gson.annotations.SerializedName

/**
 * Only a namespace for the two models.
 */
class FeedbackModel {

    /**
     * type is the chosen kind of feedback; title is empty unless the kind is "other".
     */
    data class FeedbackRequest(
        @SerializedName("type")
        var type: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("description")
        var description: String? = null,
    )

    /**
     * Carries no data, only status and message.
     */
    data class FeedbackResponse(
        @SerializedName("status")
        var status: String? = null,
        @SerializedName("message")
        var message: String? = null,
    )
}

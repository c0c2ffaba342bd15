/*
 * Gson models for the downloads list: the status and message envelope and the documents it
 * carries.
 */
package com.welnolin.ibima.ui.screens.menu.model

import com.google.gson.annotations.SerializedName

/**
 * Only a namespace for the two models.
 */
class DownloadsModel {

    /**
     * data stays null when the JSON has no data key.
     */
    data class Response(
        @SerializedName("status")
        var status: String? = null,
        @SerializedName("message")
        var message: String? = null,
        @SerializedName("data")
        var data: List<Data>? = null,
    )

    /**
     * A document the user can open: its name and the link it is fetched from.
     */
    data class Data(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("link")
        var link: String? = null,
    )
}

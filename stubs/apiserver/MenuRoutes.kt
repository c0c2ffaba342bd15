// Part of the API server stand-in (see ApiServer.kt): downloads (DownloadsApi.kt) and feedback (FeedbackApi.kt).
package apiserver

import java.time.Instant

fun ApiServer.menuRoutes() {
    /** The documents of downloads.json; the app sends no page, so all of them. */
    get("downloads/") { request ->
        request.user
        ok("Documents", "data" to store.downloads)
    }

    /** type is the kind the user chose (its label); title is sent empty unless the kind is "other". */
    post("feedback/submit") { request ->
        val user = request.user
        val type = request.required("type", "Choose what your feedback is about")
        val description = request.required("description", "Tell us more about your feedback")
        if (description.trim().length <= 10) throw ApiServer.Failure(400, "Tell us more about your feedback")
        store.feedback.add(Store.Feedback(user.id, type, request.string("title").orEmpty(), description, Instant.now()))
        ok("Thank you for your feedback, we will get back to you")
    }
}

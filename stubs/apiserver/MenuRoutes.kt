// Part of the API server stand-in (see ApiServer.kt): downloads (DownloadsApi.kt) and feedback (FeedbackApi.kt).
package apiserver

fun ApiServer.menuRoutes() {
}

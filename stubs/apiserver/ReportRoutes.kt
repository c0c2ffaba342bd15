// Part of the API server stand-in (see ApiServer.kt): reports (ReportsApi.kt) and recruits (UserApi.kt).
package apiserver

fun ApiServer.reportRoutes() {
}

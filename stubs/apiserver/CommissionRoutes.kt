// Part of the API server stand-in (see ApiServer.kt): commission withdrawals (UserApi.kt) and the statement (ReportsApi.kt).
package apiserver

fun ApiServer.commissionRoutes() {
}

// Part of the API server stand-in (see ApiServer.kt): incidents reported on the caller's policies (PoliciesApi.kt).
package apiserver

fun ApiServer.incidentRoutes() {
}

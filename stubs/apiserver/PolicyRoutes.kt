// Part of the API server stand-in (see ApiServer.kt): products, quotations and new policies (PoliciesApi.kt).
package apiserver

fun ApiServer.policyRoutes() {
}

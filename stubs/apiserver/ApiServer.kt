// Stand-in for the app's API server (AppConstants.BASE_URL), which can't be had: a small HTTP
// server on this machine that serves the endpoints of src/main/java/com/welnolin/ibima/data/*Api.kt,
// keeps what it is told in memory (Store) and computes each answer from it. Success is HTTP 200
// with the response model's fields; a failure is a 4xx with {"message": "..."}; an unknown Bearer
// token is 401. Start it in-process (tests, the README's start command) or with main().
package apiserver

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

class ApiServer(var store: Store = Store(File("stubs/apiserver"))) {

    class Request(
        val path: Map<String, String>,
        val query: Map<String, String>,
        val body: JsonObject,
        private val store: Store,
        private val authorization: String?,
    ) {
        /** The caller named by the Bearer token, or a 401 answer. */
        val user: Store.User
            get() = authorization?.removePrefix("Bearer ")?.let { store.userByToken(it) }
                ?: throw Failure(401, "Your session has expired, please log in again")

        fun string(key: String): String? = body.get(key)?.takeUnless { it.isJsonNull }?.asString

        fun required(key: String, message: String): String =
            string(key)?.takeIf { it.isNotBlank() } ?: throw Failure(400, message)

        fun page(): Int = query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1

        fun limit(): Int = query["limit"]?.toIntOrNull()?.coerceAtLeast(1) ?: 20
    }

    /** Thrown by a route to answer with this code and {"message": message}. */
    class Failure(val code: Int, message: String) : Exception(message)

    private class Route(val method: String, val pattern: List<String>, val handler: (Request) -> Any)

    private val routes = mutableListOf<Route>()
    private var server: HttpServer? = null

    init {
        userRoutes()
        policyRoutes()
        myPolicyRoutes()
        incidentRoutes()
        reportRoutes()
        commissionRoutes()
        menuRoutes()
    }

    fun get(path: String, handler: (Request) -> Any) = route("GET", path, handler)

    fun post(path: String, handler: (Request) -> Any) = route("POST", path, handler)

    private fun route(method: String, path: String, handler: (Request) -> Any) {
        routes.add(Route(method, path.trim('/').split('/'), handler))
    }

    /** Starts on this machine's loopback address and returns the base URL the app is given. */
    fun start(port: Int = 0): String {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/api/") { exchange -> exchange.use { answer(it) } }
        http.executor = Executors.newFixedThreadPool(4)
        http.start()
        server = http
        return "http://127.0.0.1:${http.address.port}/api/"
    }

    fun stop() {
        server?.stop(0)
    }

    private fun answer(exchange: HttpExchange) {
        val (code, body) = try {
            200 to dispatch(exchange)
        } catch (failure: Failure) {
            failure.code to mapOf("message" to failure.message)
        } catch (e: Exception) {
            e.printStackTrace()
            500 to mapOf("message" to "Something went wrong on the server")
        }
        val bytes = json.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun dispatch(exchange: HttpExchange): Any {
        val segments = exchange.requestURI.rawPath.removePrefix("/api/").trim('/').split('/')
            .map { URLDecoder.decode(it, "UTF-8") }
        for (route in routes) {
            if (route.method != exchange.requestMethod || route.pattern.size != segments.size) continue
            val path = mutableMapOf<String, String>()
            val matches = route.pattern.indices.all { i ->
                val part = route.pattern[i]
                if (part.startsWith("{")) path[part.trim('{', '}')] = segments[i]
                part.startsWith("{") || part == segments[i]
            }
            if (!matches) continue
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
                .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
            val text = exchange.requestBody.bufferedReader().readText()
            val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
            val request = Request(path, query, body, store, exchange.requestHeaders.getFirst("Authorization"))
            return synchronized(store) { route.handler(request) }
        }
        throw Failure(404, "No such endpoint")
    }

    companion object {
        /** Kotlin names as the API's snake_case keys: isDealer is "is_dealer". */
        val json: Gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()

        /** Runs the stand-in on its own: `main [port]`. */
        @JvmStatic
        fun main(args: Array<String>) {
            println("API stand-in at " + ApiServer().start(args.firstOrNull()?.toInt() ?: 8080))
        }
    }
}

/** The usual wrapper of a successful answer. */
fun ok(message: String, vararg fields: Pair<String, Any?>): Map<String, Any?> =
    mapOf("status" to Store.SUCCESS, "message" to message) + fields

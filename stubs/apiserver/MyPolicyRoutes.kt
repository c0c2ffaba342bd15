// Part of the API server stand-in (see ApiServer.kt): the caller's own policies (PoliciesApi.kt):
// renewals by end date against today.
package apiserver

import java.time.LocalDate

/** The renewal buckets by their condition ids (the app's lapsed_, today_, within_a_week, within_a_month). */
fun renewalBucket(condition: String, endDate: LocalDate, today: LocalDate = LocalDate.now()): Boolean =
    when (condition) {
        "Lapsed" -> endDate.isBefore(today)
        "Today" -> endDate == today
        "within_a_week" -> endDate.isAfter(today) && !endDate.isAfter(today.plusDays(7))
        "within_a_month" -> endDate.isAfter(today) && !endDate.isAfter(today.plusDays(30))
        else -> throw ApiServer.Failure(404, "No such renewal period")
    }

/** One page of a list, pages counted from 1. */
fun <T> List<T>.page(request: ApiServer.Request): List<T> = drop((request.page() - 1) * request.limit()).take(request.limit())

fun ApiServer.myPolicyRoutes() {
    get("policies/renewals") { request ->
        val ends = store.policiesOf(request.user).map { it.endDate }
        fun count(condition: String) = ends.count { renewalBucket(condition, it) }
        ok(
            "Renewals", "data" to mapOf(
                "lapsed" to count("Lapsed"), "today" to count("Today"),
                "this_week" to count("within_a_week"), "this_month" to count("within_a_month"),
            )
        )
    }

    get("policies/renewals/{condition}") { request ->
        val condition = request.path.getValue("condition")
        val due = store.policiesOf(request.user).filter { renewalBucket(condition, it.endDate) }.sortedBy { it.endDate }
        ok("Renewals", "data" to due.page(request).map { store.summary(it) })
    }
}

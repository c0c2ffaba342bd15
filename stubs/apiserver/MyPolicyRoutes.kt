// Part of the API server stand-in (see ApiServer.kt): the caller's own policies (PoliciesApi.kt):
// search and paging, one policy's details, cancellation requests, renewals by end date against today.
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

    /** The caller's policies, newest first, those matching query (name, registration, id number, msisdn) when it is not empty. */
    fun mine(request: ApiServer.Request): List<Map<String, Any?>> {
        val query = request.query["query"].orEmpty().trim()
        val number = Store.normalise(query)
        return store.policiesOf(request.user).asReversed().filter {
            query.isEmpty() || listOf(it.name, it.registrationNumber, it.idNumber, it.msisdn).any { field -> field.contains(query, true) } ||
                it.msisdn.contains(number)
        }.page(request).map { store.summary(it) }
    }

    get("policies/searchmotorpolicies") { request -> ok("Policies", "data" to mine(request)) }

    get("policies/usermotorpolicies") { request -> ok("Policies", "data" to mine(request)) }

    get("policies/policydetails/{id}") { request ->
        request.user
        val policy = store.policies.firstOrNull { it.id == request.path["id"] } ?: throw ApiServer.Failure(404, "No such policy")
        ok("Policy", "data" to store.details(policy))
    }

    post("policies/requestcancellation") { request ->
        val id = request.required("policy_id", "Choose a policy to cancel")
        val reason = request.required("cancellation_reason", "Please give the reason for cancellation")
        val policy = store.policies.firstOrNull { it.id == id } ?: throw ApiServer.Failure(404, "No such policy")
        if (policy.userId != request.user.id) throw ApiServer.Failure(403, "You can only cancel your own policies")
        if (policy.status() != "Active") throw ApiServer.Failure(400, "Only an active policy can be cancelled")
        policy.cancellationReason = reason
        ok("Your cancellation request has been received and will be reviewed")
    }
}

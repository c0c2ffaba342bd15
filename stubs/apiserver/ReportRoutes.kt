// Part of the API server stand-in (see ApiServer.kt): reports (ReportsApi.kt) and recruits (UserApi.kt).
// Commissions are the ledger's credits, production the premiums of paid policies (by payment
// time) and invocations the incidents reported on the caller's policies; months are UTC months.
package apiserver

import java.time.Instant
import java.time.YearMonth
import java.time.ZoneOffset

/** One dated amount of a report, from a policy. */
private class ReportItem(val policy: Store.Policy, val total: Double, val date: Instant)

private fun Instant.month(): YearMonth = YearMonth.from(atZone(ZoneOffset.UTC))

/** The month of ?month=&year=. */
private fun ApiServer.Request.month(): YearMonth {
    val month = query["month"]?.toIntOrNull()
    val year = query["year"]?.toIntOrNull()
    if (month == null || year == null || month !in 1..12) throw ApiServer.Failure(400, "Choose a month and a year")
    return YearMonth.of(year, month)
}

/** The caller, or the recruit of the caller that ?recruitid= names. */
private fun ApiServer.subject(request: ApiServer.Request): Store.User {
    val caller = request.user
    val id = request.query["recruitid"].orEmpty()
    if (id.isEmpty()) return caller
    return store.users.firstOrNull { it.id == id && it.referrer == caller.id }
        ?: throw ApiServer.Failure(404, "No such recruit")
}

private fun Store.creditItems(user: Store.User): List<ReportItem> =
    ledger.filter { it.userId == user.id && it.transactionType == 0 && it.policyId != null }
        .map { entry -> ReportItem(policies.first { it.id == entry.policyId }, entry.amount, entry.date) }

private fun Store.premiumItems(user: Store.User): List<ReportItem> =
    policiesOf(user).filter { it.isPaid }.map { ReportItem(it, it.premium, it.paidAt ?: it.created) }

private fun Store.invocationItems(user: Store.User): List<ReportItem> =
    incidents.mapNotNull { incident ->
        policies.firstOrNull { it.id == incident.policyId && it.userId == user.id }?.let { ReportItem(it, 1.0, incident.created) }
    }

/** Totals per month with data, oldest first. */
private fun monthly(items: List<ReportItem>): Map<String, Any?> =
    ok("Monthly report", "data" to items.groupBy { it.date.month() }.toSortedMap().map { (month, monthItems) ->
        mapOf("year" to month.year, "month" to month.toString(), "total" to monthItems.sumOf { it.total })
    })

/** The month's items, oldest first. */
private fun Store.daily(items: List<ReportItem>, month: YearMonth): Map<String, Any?> =
    ok("Daily report", "data" to items.filter { it.date.month() == month }.sortedBy { it.date }.map {
        mapOf(
            "id" to it.policy.id, "name" to it.policy.name, "product_name" to product(it.policy).name,
            "car_make" to it.policy.carMake, "registration_number" to it.policy.registrationNumber,
            "total" to it.total, "date" to Store.ZULU_FRACTION.format(it.date), "transaction_type" to 0,
        )
    })

fun ApiServer.reportRoutes() {
    get("reports/usermonthlycommissions") { request -> monthly(store.creditItems(subject(request))) }
    get("reports/userdailycommissions") { request -> store.daily(store.creditItems(subject(request)), request.month()) }
    get("reports/usermonthlypremium") { request -> monthly(store.premiumItems(request.user)) }
    get("reports/userdailypremium") { request -> store.daily(store.premiumItems(request.user), request.month()) }
    get("reports/usermonthlyinvocations") { request -> monthly(store.invocationItems(request.user)) }
    get("reports/userdailyinvocations") { request -> store.daily(store.invocationItems(request.user), request.month()) }

    /** A recruited member is an agent whose referrer is the caller; the number is kept as sign-up keeps it. */
    post("users/recruit") { request ->
        val caller = request.user
        val name = request.required("name", "Enter the member's name")
        val idNumber = request.required("id_number", "Enter the member's ID number")
        val email = request.required("email", "Enter the member's e-mail address")
        val msisdn = Store.normalise(request.required("msisdn", "Enter the member's phone number"))
        checkNew(msisdn, idNumber, email)
        store.users.add(
            Store.User(
                store.newId(), name, msisdn, idNumber, email, kraPin = request.string("kra"),
                isAgent = true, referrer = caller.id,
            )
        )
        ok("$name has been recruited")
    }

    /** The caller's recruits, each with what it has earned in commission. */
    get("users/recruits") { request ->
        val caller = request.user
        val query = request.query["query"].orEmpty().trim()
        val recruits = store.users.filter { it.referrer == caller.id }.filter { user ->
            query.isEmpty() || listOf(user.name, user.msisdn, user.email).any { it.contains(query, ignoreCase = true) }
        }
        ok("Recruits", "data" to recruits.page(request).map { user ->
            mapOf(
                "id" to user.id, "name" to user.name, "msisdn" to user.msisdn, "id_number" to user.idNumber,
                "email" to user.email, "kra_pin" to user.kraPin, "is_dealer" to user.isDealer,
                "is_agent" to user.isAgent, "commission" to store.creditItems(user).sumOf { it.total },
            )
        })
    }
}

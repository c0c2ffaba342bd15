// Part of the API server stand-in (see ApiServer.kt): commission withdrawals (UserApi.kt) and the statement (ReportsApi.kt).
// The payout itself is made by a billing service outside the server; its result reaches the app
// only as a push ({status, description} to the device_key), which a test delivers by its own call.
package apiserver

import java.time.Instant

fun ApiServer.commissionRoutes() {
    /** Takes the amount off the balance at once, as a ledger withdrawal paid out to the caller's number. */
    post("users/withdraw") { request ->
        val user = request.user
        val amount = request.string("amount")?.toDoubleOrNull() ?: 0.0
        val balance = store.balance(user.id)
        when {
            amount <= 0 -> throw ApiServer.Failure(400, "Enter an amount above zero")
            amount > balance -> throw ApiServer.Failure(400, "You can withdraw at most KES %,.2f".format(balance))
        }
        store.ledger.add(Store.LedgerEntry(store.newId(), user.id, amount, 1, Instant.now(), source = user.msisdn))
        ok("KES %,.2f is on its way to %s".format(amount, user.msisdn))
    }

    /** The caller's ledger, newest first: credits name their policy (id = policy id), withdrawals their source. */
    get("reports/usercommissiontransactions") { request ->
        val entries = store.ledger.filter { it.userId == request.user.id }.sortedByDescending { it.date }
        ok("Commission transactions", "data" to entries.page(request).map { entry ->
            val policy = store.policies.firstOrNull { it.id == entry.policyId }
            mapOf(
                "id" to (entry.policyId ?: entry.id), "date" to Store.ZULU_FRACTION.format(entry.date),
                "total" to entry.amount, "transaction_type" to entry.transactionType, "source" to entry.source,
                "name" to policy?.name, "product_name" to store.products.firstOrNull { it.id == policy?.productId }?.name,
                "car_make" to policy?.carMake, "registration_number" to policy?.registrationNumber,
            )
        })
    }
}

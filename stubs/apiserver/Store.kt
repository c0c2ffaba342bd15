// Part of the API server stand-in (see ApiServer.kt): what the server holds, in memory. Users come
// from seed.json, products from products.json and documents from downloads.json in this folder;
// everything else is made by the requests (or, where the real server depends on a billing service,
// by a test's own call, e.g. markPaid).
package apiserver

import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID

class Store(private val dataDir: File) {

    data class User(
        val id: String,
        var name: String,
        var msisdn: String,
        var idNumber: String,
        var email: String,
        var kraPin: String? = null,
        var password: String? = null,
        val isDealer: Boolean = false,
        val isAgent: Boolean = false,
        val referrer: String? = null,
        var token: String? = null,
        var fcmKey: String? = null,
    )

    data class Period(val id: String, val description: String, val days: Int, val isActive: Boolean = true)

    /** rate: the yearly premium before seats and tonnage; commissionRate: the seller's share of it. */
    data class Product(
        val id: String,
        val type: String,
        val subtype: String,
        val underwriterName: String,
        val name: String,
        val description: String,
        val hasTonnage: Boolean,
        val hasSeats: Boolean,
        val periods: List<Period>,
        val tonnes: List<Double>,
        val rate: Double,
        val commissionRate: Double,
        val isActive: Boolean = true,
    )

    /** userId is the caller who bought or sold it; the client's own details are kept beside it. */
    data class Policy(
        val id: String,
        val userId: String,
        val name: String,
        val idNumber: String,
        val email: String,
        val msisdn: String,
        val kraPin: String,
        val productId: String,
        val registrationNumber: String,
        val chassisNumber: String,
        val carMake: String,
        val carModel: String,
        val seatingCapacity: Int,
        val tonnage: Double,
        val periodId: String,
        val startDate: LocalDate,
        val endDate: LocalDate,
        val premium: Double,
        val discountedPremium: Double,
        val paymentId: String,
        val paymentMsisdn: String,
        val deviceKey: String?,
        val channel: String?,
        val created: Instant = Instant.now(),
        var isPaid: Boolean = false,
        var paidAt: Instant? = null,
        var cancellationReason: String? = null,
    )

    data class Incident(
        val id: String,
        val policyId: String,
        val userId: String,
        val dateOfIncident: LocalDateTime,
        val location: String,
        val injuries: Int,
        val policeStation: String,
        val description: String,
        val channel: String?,
        var status: String = "Reported",
        val created: Instant = Instant.now(),
    )

    /** A credit (transactionType 0, from a policy) or a withdrawal (1, to source). */
    data class LedgerEntry(
        val id: String,
        val userId: String,
        val amount: Double,
        val transactionType: Int,
        val date: Instant,
        val policyId: String? = null,
        val source: String? = null,
    )

    data class Feedback(val userId: String, val type: String, val title: String, val description: String, val date: Instant)

    data class Download(val id: String, val name: String, val link: String)

    val users = mutableListOf<User>()
    val otps = mutableMapOf<String, String>()
    val products = mutableListOf<Product>()
    val policies = mutableListOf<Policy>()
    val incidents = mutableListOf<Incident>()
    val ledger = mutableListOf<LedgerEntry>()
    val feedback = mutableListOf<Feedback>()
    val downloads = mutableListOf<Download>()

    init {
        users.addAll(load("seed.json", "users"))
        products.addAll(load("products.json", "products"))
        downloads.addAll(load("downloads.json", "downloads"))
    }

    private inline fun <reified T> load(file: String, key: String): List<T> {
        val source = File(dataDir, file).takeIf { it.exists() } ?: return emptyList()
        val array = JsonParser.parseString(source.readText()).asJsonObject.getAsJsonArray(key)
        return ApiServer.json.fromJson(array, object : TypeToken<List<T>>() {}.type)
    }

    fun newId(): String = UUID.randomUUID().toString().substring(0, 8)

    fun userByToken(token: String): User? = users.firstOrNull { it.token != null && it.token == token }

    fun userByMsisdn(msisdn: String): User? = normalise(msisdn).let { number -> users.firstOrNull { it.msisdn == number } }

    /** A new session token for the user. */
    fun logIn(user: User): String = UUID.randomUUID().toString().also { user.token = it }

    /** Credits less withdrawals. */
    fun balance(userId: String): Double =
        ledger.filter { it.userId == userId }.sumOf { if (it.transactionType == 1) -it.amount else it.amount }

    fun policiesOf(user: User): List<Policy> = policies.filter { it.userId == user.id }

    /**
     * What a billing service reports once the client has paid: the policy becomes active with its
     * certificate, and the seller's commission is credited. Only tests and tries call it.
     */
    fun markPaid(policyId: String, at: Instant = Instant.now()) {
        val policy = policies.first { it.id == policyId }
        policy.isPaid = true
        policy.paidAt = at
        val commission = policy.premium - policy.discountedPremium
        if (commission > 0) ledger.add(LedgerEntry(newId(), policy.userId, commission, 0, at, policyId = policy.id))
    }

    companion object {
        const val SUCCESS = "success"

        /** The one form numbers are kept in: "0712..." and "712..." become "254712...". */
        fun normalise(msisdn: String): String {
            val digits = msisdn.trim().removePrefix("+")
            return when {
                digits.startsWith("0") -> "254" + digits.substring(1)
                digits.startsWith("254") -> digits
                else -> "254$digits"
            }
        }

        /** Policies and incidents: "yyyy-MM-dd'T'HH:mm:ss'Z'". */
        val ZULU: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC)

        /** Reports and commission transactions: "yyyy-MM-dd'T'HH:mm:ss.SS'Z'". */
        val ZULU_FRACTION: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SS'Z'").withZone(ZoneOffset.UTC)
    }
}

// Part of the API server stand-in (see ApiServer.kt): products, quotations and new policies (PoliciesApi.kt).
package apiserver

import java.time.LocalDate
import java.time.format.DateTimeParseException
import kotlin.math.roundToLong

/** A product's price for one period: payable by the client, discounted = payable less the seller's commission. */
class Quote(val product: Store.Product, val period: Store.Period, val payable: Double, val discounted: Double) {
    fun fields(): Map<String, Any?> = mapOf(
        "id" to product.id + "-" + period.id,
        "dealer_premium_id" to product.id + "-" + period.id + "-seller",
        "payable_premium" to payable,
        "discounted_premium" to discounted,
    )
}

/**
 * The premium rule: the product's yearly rate for the period's share of a year, plus 5% per seat
 * (products with seats) and 10% per tonne (products with tonnage), rounded to whole shillings:
 * payable = rate × days / 365 × (1 + 0.05 × seats) × (1 + 0.1 × tonnes). The commission of an agent or
 * dealer is payable × commissionRate, also rounded; other callers pay and are quoted the same.
 */
fun quote(user: Store.User, product: Store.Product, period: Store.Period, seats: Int, tonnage: Double): Quote {
    if (product.hasSeats && seats <= 0) throw ApiServer.Failure(400, "Enter the seating capacity")
    if (product.hasTonnage && product.tonnes.none { it == tonnage }) {
        throw ApiServer.Failure(400, "${product.name} does not cover $tonnage tonnes")
    }
    val seatFactor = if (product.hasSeats) 1 + 0.05 * seats else 1.0
    val tonFactor = if (product.hasTonnage) 1 + 0.1 * tonnage else 1.0
    val payable = (product.rate * period.days / 365 * seatFactor * tonFactor).roundToLong().toDouble()
    val commission = if (user.isAgent || user.isDealer) (payable * product.commissionRate).roundToLong() else 0L
    return Quote(product, period, payable, payable - commission)
}

private fun ApiServer.Request.int(key: String): Int = string(key)?.toDoubleOrNull()?.toInt() ?: 0

private fun ApiServer.Request.double(key: String): Double = string(key)?.toDoubleOrNull() ?: 0.0

private fun Store.activeProduct(id: String?): Store.Product =
    products.firstOrNull { it.id == id && it.isActive } ?: throw ApiServer.Failure(404, "This product is not available")

private fun Store.Product.period(id: String?): Store.Period =
    periods.firstOrNull { it.id == id && it.isActive } ?: throw ApiServer.Failure(400, "This period is not offered for $name")

fun ApiServer.policyRoutes() {
    /** The catalogue of one type (no auth); the rates stay on the server. */
    get("policies/products/{value}") { request ->
        val type = request.path.getValue("value")
        val products = store.products.filter { it.type == type && it.isActive }.map {
            ApiServer.json.toJsonTree(it).asJsonObject.apply { remove("rate"); remove("commission_rate") }
        }
        ok("Products", "data" to products)
    }

    post("policies/quotation") { request ->
        val user = request.user
        val product = store.activeProduct(request.required("product_id", "Select a product"))
        val period = product.period(request.required("period_id", "Select a period"))
        ok("Quotation", "data" to quote(user, product, period, request.int("seating_capacity"), request.double("tonnage")).fields())
    }

    /**
     * Every active product of the subtype that can be quoted: the period id comes from one product,
     * so another product's period matches by id, else by the same days or description; products
     * without such a period or without the tonnage asked for are left out.
     */
    post("policies/quotations") { request ->
        val user = request.user
        val subtype = request.string("subtype").orEmpty()
        val periodId = request.required("period_id", "Select a period")
        val products = store.products.filter { it.subtype == subtype && it.isActive }
        val asked = products.flatMap { it.periods }.firstOrNull { it.id == periodId }
        if (products.isNotEmpty() && asked == null) throw ApiServer.Failure(400, "No such period")
        val seats = request.int("seating_capacity")
        val tonnage = request.double("tonnage")
        val quotes = products.mapNotNull { product ->
            val period = product.periods.filter { it.isActive }.let { periods ->
                periods.firstOrNull { it.id == periodId }
                    ?: periods.firstOrNull { it.days == asked!!.days || it.description == asked.description }
            }
            if (period == null || (product.hasTonnage && tonnage !in product.tonnes)) return@mapNotNull null
            quote(user, product, period, seats, tonnage).let { q ->
                mapOf("product_id" to product.id, "product_name" to product.name, "subtype" to product.subtype) + q.fields()
            }
        }
        ok("Quotations", "data" to quotes)
    }

    /** Stored for the caller, unpaid: the payment prompt goes to payment_msisdn through the billing service. */
    post("policies/newmotorpolicy") { request ->
        val user = request.user
        val product = store.activeProduct(request.required("product_id", "Select a product"))
        val period = product.period(request.required("period_id", "Select a period"))
        val start = try {
            LocalDate.parse(request.required("start_date", "Select the start date"))
        } catch (e: DateTimeParseException) {
            throw ApiServer.Failure(400, "Select a valid start date")
        }
        val q = quote(user, product, period, request.int("seating_capacity"), request.double("tonnage"))
        val paymentMsisdn = Store.normalise(request.required("payment_msisdn", "Enter the phone number to pay with"))
        val policy = Store.Policy(
            store.newId(), user.id,
            request.required("name", "Enter the owner's name"),
            request.required("id_number", "Enter the owner's ID number"),
            request.required("email", "Enter the owner's e-mail address"),
            Store.normalise(request.required("msisdn", "Enter the owner's phone number")),
            request.string("kra_pin").orEmpty(), product.id,
            request.required("registration_number", "Enter the registration number"),
            request.string("chassis_number").orEmpty(),
            request.required("car_make", "Enter the car make"),
            request.string("car_model").orEmpty(),
            request.int("seating_capacity"), request.double("tonnage"), period.id,
            start, start.plusDays(period.days.toLong()), q.payable, q.discounted,
            store.newId(), paymentMsisdn, request.string("device_key"), request.string("channel"),
        )
        store.policies.add(policy)
        ok("A request to pay KES ${q.payable.roundToLong()} has been sent to $paymentMsisdn; the policy starts once it is paid")
    }
}

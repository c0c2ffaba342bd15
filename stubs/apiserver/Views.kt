// Part of the API server stand-in (see ApiServer.kt): how a stored policy is answered, in the
// fields of the app's MotorPolicyDetailsSummary and MotorPolicyDetails.
package apiserver

import java.time.LocalDate
import java.time.ZoneOffset

/** Where the real server keeps certificates; the app swaps this prefix for its download link. */
const val CERTIFICATES = "https://insurer.example:446/ibimafiles/certificates/"

fun Store.product(policy: Store.Policy): Store.Product = products.first { it.id == policy.productId }

fun Store.Policy.isActive(today: LocalDate = LocalDate.now()): Boolean = isPaid && !endDate.isBefore(today)

fun Store.Policy.status(today: LocalDate = LocalDate.now()): String = when {
    !isPaid -> "Pending payment"
    endDate.isBefore(today) -> "Expired"
    cancellationReason != null -> "Cancellation requested"
    else -> "Active"
}

private fun LocalDate.zulu(): String = Store.ZULU.format(atStartOfDay().toInstant(ZoneOffset.UTC))

fun Store.summary(policy: Store.Policy): Map<String, Any?> = mapOf(
    "id" to policy.id,
    "name" to policy.name,
    "product_name" to product(policy).name,
    "registration_number" to policy.registrationNumber,
    "car_make" to policy.carMake,
    "start_date" to policy.startDate.zulu(),
    "end_date" to policy.endDate.zulu(),
    "payment_id" to policy.paymentId,
    "is_active" to policy.isActive(),
)

fun Store.details(policy: Store.Policy): Map<String, Any?> {
    val product = product(policy)
    val period = product.periods.first { it.id == policy.periodId }
    return summary(policy) + mapOf(
        "id_number" to policy.idNumber,
        "email" to policy.email,
        "msisdn" to policy.msisdn,
        "kra_pin" to policy.kraPin,
        "chassis_number" to policy.chassisNumber,
        "product_id" to product.id,
        "seating_capacity" to policy.seatingCapacity,
        "tonnage" to policy.tonnage,
        "period_id" to period.id,
        "period" to period.description,
        "days" to period.days,
        "premium_id" to product.id + "-" + period.id,
        "premium" to policy.premium,
        "dealer_premium_id" to product.id + "-" + period.id + "-seller",
        "user_id" to policy.userId,
        "is_paid" to policy.isPaid,
        "payment_reference" to if (policy.isPaid) "PAY" + policy.paymentId else "",
        "certificate_issued" to policy.isPaid,
        "certificate_location" to if (policy.isPaid) CERTIFICATES + policy.id + ".pdf" else "",
        "certificate_id" to if (policy.isPaid) "C" + policy.id else "",
        "channel" to policy.channel,
        "date_created" to Store.ZULU.format(policy.created),
        "updated_at" to Store.ZULU.format(policy.paidAt ?: policy.created),
        "status" to policy.status(),
        "product_subtype" to product.subtype,
    )
}

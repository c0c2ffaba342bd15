/*
 * Defines the JSON shapes the app exchanges for motor insurance policies: product catalogues,
 * premium quotes, policy purchase and cancellation, incident reports and renewal counts. Each
 * nested data class maps its Kotlin properties to wire keys through Gson's SerializedName, so a
 * renamed property keeps its JSON key but an edited annotation changes the wire format. Every
 * response type uses the same envelope of data, message and status, with data holding a single
 * object or a list. Request classes reuse keys such as product_id, period_id, seating_capacity and
 * tonnage that also appear in the product and policy responses.
 */
package com.welnolin.ibima.ui.screens.policies.models

import com.google.gson.annotations.SerializedName

/**
 * Acts only as a namespace that groups the nested models, and it holds no state of its own.
 */
class PolicyModels {

    /**
     * One catalogue product together with the validity periods and tonnage options it offers.
     * Every constructor parameter has a default, so Kotlin also generates a no-argument
     * constructor. When Gson uses that constructor, periods and tonnes stay empty lists if their
     * keys are missing from the JSON. All fields are var and take part in the generated equals and
     * hashCode, so mutating an instance held in a hash-based collection changes its hash.
     */
    data class Product(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("type")
        var type: String? = null,
        @SerializedName("subtype")
        var subtype: String? = null,
        @SerializedName("underwriter_name")
        var underwriterName: String? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("description")
        var description: String? = null,

        @SerializedName("has_tonnage")
        var hasTonnage: Boolean? = null,
        @SerializedName("has_seats")
        var hasSeats: Boolean? = null,

        @SerializedName("periods")
        var periods: ArrayList<Periods> = arrayListOf(),
        @SerializedName("tonnes")
        var tonnes: ArrayList<Double> = arrayListOf(),

        @SerializedName("underwriter_id")
        var underwriterId: String? = null,
        @SerializedName("created_by")
        var createdBy: String? = null,
        @SerializedName("is_active")
        var isActive: Boolean? = null,
        @SerializedName("date_created")
        var dateCreated: String? = null,
        @SerializedName("updated_at")
        var updatedAt: String? = null,

        )

    /**
     * A selectable cover period inside Product.periods. The length is carried as an integer day
     * count in days, alongside a free-text description.
     */
    data class Periods(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("description")
        var description: String? = null,
        @SerializedName("days")
        var days: Int? = null,
        @SerializedName("is_active")
        var isActive: Boolean? = null,
    )





    /**
     * Body for buying a motor policy, combining holder identity, vehicle details, the chosen
     * product and period, and payment details. The Kotlin names make and model differ from their
     * wire keys car_make and car_model. Seating capacity is an Int and tonnage a Float, and both
     * are nullable, so either can be left unset. With a default Gson instance, null fields are
     * left out of the serialized JSON.
     */
    data class MotorPolicyRequest(

        @SerializedName("name")
        var name: String? = null,
        @SerializedName("id_number")
        var idNumber: String? = null,
        @SerializedName("email")
        var email: String? = null,
        @SerializedName("msisdn")
        var msisdn: String? = null,
        @SerializedName("kra_pin")
        var kraPin: String? = null,
        @SerializedName("product_id")
        var productID: String? = null,
        @SerializedName("registration_number")
        var registrationNumber: String? = null,
        @SerializedName("chassis_number")
        var chassisNumber: String? = null,
        @SerializedName("car_make")
        var make: String? = null,
        @SerializedName("car_model")
        var model: String? = null,
        @SerializedName("seating_capacity")
        var seatingCapacity: Int? = null,
        @SerializedName("tonnage")
        var tonnage: Float? = null,
        @SerializedName("period_id")
        var periodID: String? = null,
        @SerializedName("start_date")
        var startDate: String? = null,
        @SerializedName("payment_msisdn")
        var paymentMsisdn: String? = null,
        @SerializedName("channel")
        var channel: String? = null,
        @SerializedName("device_key")
        var deviceKey: String? = null
    )


    /**
     * Envelope for a single quote. The data key is bound to the property premiums rather than a
     * property named data, and it defaults to an empty Premiums instance instead of null.
     */
    data class PremiumResponse(
        @SerializedName("data")
        var premiums: Premiums? = Premiums(),
        @SerializedName("message")
        var message: String? = null,
        @SerializedName("status")
        var status: String? = null
    )

    /**
     * One quoted premium. It holds both a payable amount and a discounted amount as nullable
     * Doubles, so callers must handle either being absent.
     */
    data class Premiums(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("dealer_premium_id")
        var dealerPremiumId: String? = null,
        @SerializedName("payable_premium")
        var payablePremium: Double? = null,
        @SerializedName("discounted_premium")
        var discountedPremium: Double? = null
    )




    /**
     * Quote request for one product, keyed by product_id. It carries the same period, seats and
     * tonnage inputs as MotorPolicyRequest.
     */
    data class PremiumRequest(
        @SerializedName("product_id")
        var productID: String? = null,
        @SerializedName("period_id")
        var periodID: String? = null,
        @SerializedName("seating_capacity")
        var seatingCapacity: Int? = null,
        @SerializedName("tonnage")
        var tonnage: Float? = null
    )



    /**
     * Body for cancelling an existing policy by its identifier with a reason, plus the same
     * channel and device_key keys that MotorPolicyRequest sends.
     */
    data class CancellationRequest(
            @SerializedName("policy_id")
        var policyID: String? = null,
            @SerializedName("cancellation_reason")
        var cancellationReason: String? = null,
            @SerializedName("channel")
        var channel: String? = null,
            @SerializedName("device_key")
        var deviceKey: String? = null
        )




    /**
     * Envelope whose data is the product list, defaulting to an empty list when the key is
     * missing.
     */
    data class ProductsResponse(
        @SerializedName("data")
        var data: ArrayList<Product> = arrayListOf(),
        @SerializedName("message")
        var message: String? = null,
        @SerializedName("status")
        var status: String? = null
    )
    /**
     * Envelope for a list of reported incidents, each of which includes a summary of its policy.
     */
    data class MotorIncidentsResponse(
        @SerializedName("data")
        var data: ArrayList<MotorIncident> = arrayListOf(),
        @SerializedName("message")
        var message: String? = null,
        @SerializedName("status")
        var status: String? = null
    )
    /**
     * Envelope for a list of policy summaries, the compact form used for listings.
     */
    data class MotorPoliciesResponse(
        @SerializedName("data")
        var data: ArrayList<MotorPolicyDetailsSummary> = arrayListOf(),
        @SerializedName("message")
        var message: String? = null,
        @SerializedName("status")
        var status: String? = null
    )
    /**
     * Envelope for one full policy record. Its data defaults to an empty MotorPolicyDetails.
     */
    data class MotorPolicyDetailsResponse(
        @SerializedName("data")
        var data: MotorPolicyDetails? = MotorPolicyDetails(),
        @SerializedName("message")
        var message: String? = null,
        @SerializedName("status")
        var status: String? = null
    )

    /**
     * A premium quote that also names its product. It repeats the Premiums fields and adds
     * product_id, product_name and subtype, which lets a list of quotes be told apart by product.
     */
    data class PremiumsModel(
        @SerializedName("product_id")
        var productId: String? = null,
        @SerializedName("product_name")
        var productName: String? = null,
        @SerializedName("subtype")
        var subtype: String? = null,
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("dealer_premium_id")
        var dealerPremiumId: String? = null,
        @SerializedName("payable_premium")
        var payablePremium: Double? = null,
        @SerializedName("discounted_premium")
        var discountedPremium: Double? = null
    )
    /**
     * Envelope for several quotes, each a PremiumsModel rather than the bare Premiums used in
     * PremiumResponse.
     */
    data class PremiumsResponse(
        @SerializedName("data")
        var data: ArrayList<PremiumsModel> = arrayListOf(),
        @SerializedName("message")
        var message: String? = null,
        @SerializedName("status")
        var status: String? = null
    )
    /**
     * Envelope for the renewal counts, with data defaulting to an empty RenewalsSummary.
     */
    data class RenewalsSummaryResponse(
        @SerializedName("data")
        var data: RenewalsSummary? = RenewalsSummary(),
        @SerializedName("message")
        var message: String? = null,
        @SerializedName("status")
        var status: String? = null
    )



    /**
     * Quote request keyed by subtype instead of product_id. It matches the response shape of
     * PremiumsResponse, whose entries each carry their own product fields.
     */
    data class PremiumsRequest(
        @SerializedName("subtype")
        var subtype: String? = null,
        @SerializedName("period_id")
        var periodID: String? = null,
        @SerializedName("seating_capacity")
        var seatingCapacity: Int? = null,
        @SerializedName("tonnage")
        var tonnage: Float? = null
    )

    /**
     * Body for reporting a motor incident against a vehicle registration number. It has no id or
     * status; those appear only on the MotorIncident records that come back.
     */
    data class MotorIncidentsRequest(
        @SerializedName("registration_number")
        var registrationNumber: String? = null,
        @SerializedName("date_of_incident")
        var dateOfIncident: String? = null,
        @SerializedName("location_of_incident")
        var locationOfIncident: String? = null,
        @SerializedName("number_of_injuries")
        var numberOfInjuries: Int? = null,
        @SerializedName("police_station_reported")
        var policeStationReported: String? = null,
        @SerializedName("description")
        var description: String? = null,
        @SerializedName("channel")
        var channel: String? = null

    )


    /**
     * Compact policy record used in listings and nested inside MotorIncident. It carries a subset
     * of the MotorPolicyDetails keys with the same names, so the same JSON object can be read into
     * either type.
     */
    data class MotorPolicyDetailsSummary(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("product_name")
        var productName: String? = null,
        @SerializedName("registration_number")
        var registrationNumber: String? = null,
        @SerializedName("car_make")
        var carMake: String? = null,
        @SerializedName("start_date")
        var startDate: String? = null,
        @SerializedName("end_date")
        var endDate: String? = null,
        @SerializedName("payment_id")
        var paymentId: String? = null,
        @SerializedName("is_active")
        var isActive: Boolean? = null

    )
    /**
     * Full policy record, including holder details, vehicle, period and its day count, premium,
     * payment state and certificate state. Booleans such as isPaid and certificateIssued are
     * nullable, so a missing key reads as null rather than false. The start and end dates and the
     * timestamps are kept as raw strings without parsing.
     */
    data class MotorPolicyDetails(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("id_number")
        var idNumber: String? = null,
        @SerializedName("email")
        var email: String? = null,
        @SerializedName("msisdn")
        var msisdn: String? = null,
        @SerializedName("kra_pin")
        var kraPin: String? = null,
        @SerializedName("chassis_number")
        var chassisNumber: String? = null,
        @SerializedName("product_id")
        var productId: String? = null,
        @SerializedName("product_name")
        var productName: String? = null,
        @SerializedName("registration_number")
        var registrationNumber: String? = null,
        @SerializedName("car_make")
        var carMake: String? = null,
        @SerializedName("seating_capacity")
        var seatingCapacity: Int? = null,
        @SerializedName("tonnage")
        var tonnage: Float? = null,
        @SerializedName("period_id")
        var periodId: String? = null,
        @SerializedName("period")
        var period: String? = null,
        @SerializedName("days")
        var days: Int? = null,
        @SerializedName("premium_id")
        var premiumId: String? = null,
        @SerializedName("premium")
        var premium: Double? = null,
        @SerializedName("dealer_premium_id")
        var dealerPremiumId: String? = null,
        @SerializedName("start_date")
        var startDate: String? = null,
        @SerializedName("end_date")
        var endDate: String? = null,
        @SerializedName("user_id")
        var userId: String? = null,
        @SerializedName("payment_id")
        var paymentId: String? = null,
        @SerializedName("is_paid")
        var isPaid: Boolean? = null,
        @SerializedName("payment_reference")
        var paymentReference: String? = null,
        @SerializedName("certificate_issued")
        var certificateIssued: Boolean? = null,
        @SerializedName("certificate_location")
        var certificateLocation: String? = null,
        @SerializedName("certificate_id")
        var certificateId: String? = null,
        @SerializedName("is_active")
        var isActive: Boolean? = null,
        @SerializedName("channel")
        var channel: String? = null,
        @SerializedName("date_created")
        var dateCreated: String? = null,
        @SerializedName("updated_at")
        var updatedAt: String? = null,
        @SerializedName("status")
        var status: String? = null,
        @SerializedName("product_subtype")
        var productSubtype: String? = null

    )

    /**
     * A reported incident together with its policy summary. policyDetails defaults to an empty
     * summary, but an explicit null in the JSON would leave it null.
     */
    data class MotorIncident(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("date_of_incident")
        var dateOfIncident: String? = null,
        @SerializedName("location_of_incident")
        var locationOfIncident: String? = null,
        @SerializedName("number_of_injuries")
        var numberOfInjuries: Int? = null,
        @SerializedName("police_station_reported")
        var policeStationReported: String? = null,
        @SerializedName("description")
        var description: String? = null,
        @SerializedName("status")
        var status: String? = null,
        @SerializedName("channel")
        var channel: String? = null,
        @SerializedName("policy_details")
        var policyDetails: MotorPolicyDetailsSummary? = MotorPolicyDetailsSummary()

    )

    /**
     * Renewal counts grouped into lapsed, today, this week and this month buckets. Each count is a
     * nullable Int, so a missing bucket reads as null rather than zero.
     */
    data class RenewalsSummary(
        @SerializedName("lapsed")
        var lapsed: Int? = null,
        @SerializedName("today")
        var today: Int? = null,
        @SerializedName("this_week")
        var thisWeek: Int? = null,
        @SerializedName("this_month")
        var thisMonth: Int? = null,
    )


}

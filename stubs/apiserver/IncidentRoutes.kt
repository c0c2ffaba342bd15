// Part of the API server stand-in (see ApiServer.kt): incidents reported on the caller's policies (PoliciesApi.kt).
package apiserver

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/** How the app sends the incident's date and time: "yyyy-MM-dd HH:mm". */
private val ENTERED: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")

fun ApiServer.incidentRoutes() {
    post("policies/reportmotorincident") { request ->
        val user = request.user
        val registration = request.required("registration_number", "Please enter the registration number").trim()
        val policy = store.policiesOf(user).lastOrNull { it.registrationNumber.equals(registration, ignoreCase = true) }
            ?: throw ApiServer.Failure(404, "None of your policies covers the vehicle $registration")
        val date = try {
            LocalDateTime.parse(request.required("date_of_incident", "Please select the date of the incident"), ENTERED)
        } catch (e: DateTimeParseException) {
            throw ApiServer.Failure(400, "The date of the incident must be given as yyyy-MM-dd HH:mm")
        }
        val injuries = request.string("number_of_injuries")?.toIntOrNull()?.takeIf { it >= 0 }
            ?: throw ApiServer.Failure(400, "Please enter the number of injuries")
        store.incidents.add(
            Store.Incident(
                store.newId(), policy.id, user.id, date,
                request.required("location_of_incident", "Please enter the location of the incident"),
                injuries,
                request.required("police_station_reported", "Please enter the police station where it was reported"),
                request.required("description", "Please describe what happened"),
                request.string("channel"),
            )
        )
        ok("Your incident on ${policy.registrationNumber} has been reported")
    }

    get("policies/usermotorincidents") { request ->
        val user = request.user
        val mine = store.incidents.filter { it.userId == user.id }.reversed().sortedByDescending { it.created }
        ok("Incidents", "data" to mine.page(request).map { incident ->
            mapOf(
                "id" to incident.id,
                "date_of_incident" to Store.ZULU.format(incident.dateOfIncident),
                "location_of_incident" to incident.location,
                "number_of_injuries" to incident.injuries,
                "police_station_reported" to incident.policeStation,
                "description" to incident.description,
                "status" to incident.status,
                "channel" to incident.channel,
                "policy_details" to store.summary(store.policies.first { it.id == incident.policyId }),
            )
        })
    }
}

/*
 * Shows the full record of one motor incident. onCreate inflates the binding and rebuilds the
 * incident from the JSON extra that IncidentsAdapter writes under the same string-resource key. It
 * then fills the views and wires up the back button. The incident must be parsed before setUpViews
 * runs, because that method reads it straight away.
 */
package com.welnolin.ibima.ui.screens.incidents.views

import android.os.Bundle

import com.google.gson.Gson
import com.welnolin.ibima.R
import com.welnolin.ibima.base.BaseActivity
import com.welnolin.ibima.databinding.ActivityIncidentDetailsBinding
import com.welnolin.ibima.ui.screens.policies.models.PolicyModels
import com.welnolin.ibima.utils.extensions.formatDateTime

class IncidentDetailsActivity : BaseActivity() {
    private lateinit var binding: ActivityIncidentDetailsBinding
    private lateinit var incident: PolicyModels.MotorIncident
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIncidentDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        incident = Gson().fromJson(
            intent.getStringExtra(getString(R.string.incident_details)),
            PolicyModels.MotorIncident::class.java
        )
        setUpViews()
        setUpClicks()
    }

    private fun setUpClicks() {
        binding.back.setOnClickListener {
            // The on-screen back arrow does the same as the system back action.
            onBackPressed()
        }
    }

    private fun setUpViews() {
        binding.nameTV.text = incident.policyDetails?.name
        binding.productTV.text = incident.policyDetails?.productName
        binding.makeTV.text = incident.policyDetails?.carMake
        binding.registrationNumberTV.text = incident.policyDetails?.registrationNumber
        // formatDateTime gets "yyyy-MM-dd'T'HH:mm:ss'Z'" as its input pattern and "dd MMMM yyyy"
        // as its output pattern. If the policy or the date is missing, toString on the null result
        // passes the text "null" instead.
        binding.startDateTV.text = incident.policyDetails?.startDate.toString().formatDateTime(
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "dd MMMM yyyy"
        )
        binding.endDateTV.text = incident.policyDetails?.endDate.toString().formatDateTime(
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "dd MMMM yyyy"
        )
        // The incident date uses the same input and output patterns as the policy dates.
        binding.dateOfIncidentTV.text = incident.dateOfIncident.toString().formatDateTime(
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "dd MMMM yyyy"
        )
        binding.locationOfIncidentTV.text = incident.locationOfIncident
        binding.numberOfInjuriesTV.text = incident.numberOfInjuries.toString()
        binding.policeStationReportedTV.text = incident.policeStationReported
        binding.descriptionTV.text = incident.description
        binding.statusTV.text = incident.status
    }
}

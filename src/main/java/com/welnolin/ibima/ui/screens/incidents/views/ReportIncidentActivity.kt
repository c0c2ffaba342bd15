/*
 * Collects a motor incident report from a form, checks it, and sends it through PoliciesViewModel,
 * then reacts to the result stream. onCreate wires the click handlers first and then observes
 * reportMotorIncidentsResult. The date and time pickers store their raw values in two fields,
 * which submit joins into one string. A Success response toasts the server message and leaves the
 * screen. An Error response either logs the user out or shows a dialog.
 */
package com.welnolin.ibima.ui.screens.incidents.views

import android.os.Bundle
import androidx.activity.viewModels
import com.welnolin.ibima.R
import com.welnolin.ibima.base.BaseActivity
import com.welnolin.ibima.data.BaseResponse
import com.welnolin.ibima.databinding.ActivityReportIncidentBinding
import com.welnolin.ibima.dialogs.DatePicker
import com.welnolin.ibima.dialogs.Dialog
import com.welnolin.ibima.dialogs.TimePicker
import com.welnolin.ibima.ui.screens.policies.viewmodel.PoliciesViewModel
import com.welnolin.ibima.utils.extensions.formatDateTime
import com.welnolin.ibima.utils.extensions.toast
import java.util.Calendar

class ReportIncidentActivity : BaseActivity() {
    private lateinit var binding: ActivityReportIncidentBinding

    private val policiesViewModel: PoliciesViewModel by viewModels()

    /**
     * Holds the picker's raw date string, which is read as yyyy-MM-dd for display. It stays empty
     * until a date is picked, and while empty it blocks submit.
     */
    private var dateOfIncident: String = ""
    /**
     * Set only by the time picker callback; while it is empty, submit stops at the time check.
     */
    private var timeOfIncident: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportIncidentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpClicks()
        setUpLiveData()
    }

    private fun setUpClicks() {
        binding.back.setOnClickListener {
            onBackPressed()
        }

        binding.dateOfIncident.setOnClickListener {
            handleDatePicker()
        }

        binding.timeOfIncident.setOnClickListener {
            handleTimePicker()
        }

        binding.submit.setOnClickListener {
            // Checks run top to bottom and stop at the first empty field, so each tap shows one
            // toast. Whitespace-only text passes, because isEmpty is used rather than isBlank.
            if (binding.registrationNumber.text.toString().isEmpty()) {
                toast(getString(R.string.enter_registration_number))
            } else if (dateOfIncident.isEmpty()) {
                toast(getString(R.string.date_of_incident))
            } else if (timeOfIncident.isEmpty()) {
                toast(getString(R.string.time_of_incident))
            } else if (binding.locationOfIncident.text.toString().isEmpty()) {
                toast(getString(R.string.location_of_incident))
            } else if (binding.numberOfInjuries.text.toString().isEmpty()) {
                toast(getString(R.string.number_of_injuries))
            } else if (binding.policeStationReported.text.toString().isEmpty()) {
                toast(getString(R.string.police_station_reported))
            } else if (binding.description.text.toString().isEmpty()) {
                toast(getString(R.string.description_))
            } else {
                // The progress dialog opens before the request; the observer closes it on Success,
                // on Error and on any other state.
                showProgressDialog()
                // The date and time go in as one argument: the raw date, a single space, then the
                // raw time.
                policiesViewModel.reportMotorIncident(
                    binding.registrationNumber.text.toString(),
                    "$dateOfIncident $timeOfIncident",
                    binding.locationOfIncident.text.toString(),
                    binding.numberOfInjuries.text.toString(),
                    binding.policeStationReported.text.toString(),
                    binding.description.text.toString()
                )
            }
        }
    }

    private fun setUpLiveData() {
        policiesViewModel.reportMotorIncidentsResult.observe(
            this
        ) {
            when (it) {
                is BaseResponse.Loading -> {
                    showProgressDialog()
                }
                is BaseResponse.Success -> {
                    dismissProgressDialog()
                    // If data is null, the toast reads "null".
                    val data = it.data
                    toast("${data?.message}")
                    onBackPressed()
                }
                is BaseResponse.Error -> {
                    dismissProgressDialog()
                    // Only an exact content match with the unauthorized string logs the user out;
                    // any other message is shown in a dialog.
                    if (it.msg.contentEquals(getString(R.string.unauthorized))) {
                        logOutUser()
                    } else {
                        // Prepending "" turns a null msg into the text "null" instead of passing
                        // null to the dialog.
                        Dialog(this).displayDialog("" + it.msg, null)
                    }
                }
                else -> {
                    // Any other response state only clears the progress dialog.
                    dismissProgressDialog()
                }
            }
        }
    }

    private fun handleDatePicker() {
        DatePicker(this).pickDate(
            null, Calendar.getInstance().timeInMillis,
            object : DatePicker.DatePickerCallback {
                override fun notifySuccess(date: String) {
                    // The field shows the date converted from yyyy-MM-dd to the dd MMMM yyyy form.
                    // The unconverted string is kept for the request.
                    binding.dateOfIncident.setText(
                        date.formatDateTime(
                            "yyyy-MM-dd",
                            "dd MMMM yyyy"
                        )
                    )
                    dateOfIncident = date
                }

                override fun notifyError() {
                    // On picker failure the previously chosen date, if any, is kept.
                    toast(getString(R.string.error_message))
                }
            })
    }

    private fun handleTimePicker() {
        TimePicker(this).pickTime(object : TimePicker.TimePickerCallback {
            override fun notifySuccess(time: String) {
                // Unlike the date, the time is stored and displayed exactly as the picker returns
                // it.
                timeOfIncident = time
                binding.timeOfIncident.setText(time)
            }

            override fun notifyError() {
                toast(getString(R.string.error_message))
            }
        })
    }
}

/*
 * Shows one motor insurance policy fetched by ID and lets the user download its certificate,
 * request cancellation, or extend it through a quotation screen. onCreate reads the policy ID from
 * the launching intent, wires the clicks, registers three LiveData observers on PoliciesViewModel,
 * and only then asks for the details. The details observer stores the result in policy and fills
 * the views. The click handlers and the quotation observer all read that stored policy. A
 * quotation success packs the policy, a rebuilt period and the returned products as extras for
 * QuotationsActivity.
 */
package com.welnolin.ibima.ui.screens.policies.views

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import com.google.gson.Gson
import com.welnolin.ibima.R
import com.welnolin.ibima.base.BaseActivity
import com.welnolin.ibima.data.BaseResponse
import com.welnolin.ibima.databinding.ActivityMotorPolicyDetailsBinding
import com.welnolin.ibima.dialogs.Dialog
import com.welnolin.ibima.ui.screens.policies.models.PolicyModels
import com.welnolin.ibima.ui.screens.policies.viewmodel.PoliciesViewModel
import com.welnolin.ibima.utils.extensions.formatDateTime
import com.welnolin.ibima.utils.extensions.formatNumber
import com.welnolin.ibima.utils.extensions.openLink
import com.welnolin.ibima.utils.extensions.toast
import java.text.SimpleDateFormat
import java.util.Calendar

class MotorPolicyDetailsActivity : BaseActivity() {

    private lateinit var binding: ActivityMotorPolicyDetailsBinding
    private val viewModel: PoliciesViewModel by viewModels()
    private lateinit var policyID: String
    /**
     * Holds the last successfully loaded details. It stays null until the details observer's
     * success branch runs, and every click handler and the quotation observer read it from here.
     */
    private var policy: PolicyModels.MotorPolicyDetails? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMotorPolicyDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The extra's key is a string resource, so the sender must use the same resource. A
        // missing extra becomes the text "null" through toString() and is sent to the view model
        // as is.
        policyID = intent.getStringExtra(getString(R.string.policy_details)).toString()

        // Observers are registered before the details request below, so its result reaches the
        // details handler.
        setUpClicks()
        setUpLiveData()

        viewModel.getPolicyDetails(policyID)
    }

    private fun setUpClicks() {

        binding.back.setOnClickListener {
            onBackPressed()
        }
        binding.downloadCertificate.setOnClickListener {
            // toString() on a null policy or location yields the text "null", which passes through
            // the replace unchanged.
            val oldUrl = policy?.certificateLocation.toString()

            // Point certificate links at the configured download domain
            val newUrl = oldUrl.replace(
                "https://insurer.example:446/ibimafiles",
                getString(R.string.certificate_download_domain_link)
            )

            openLink(newUrl)
        }
        binding.requestCancellation.setOnClickListener {
            showCancellationPopUp()
        }
        binding.fab.setOnClickListener {
            // Builds the quotation query from the stored policy, and the answer arrives through
            // premiumsResult. Seating capacity and tonnage are turned into text and parsed back to
            // Int and Float.
            viewModel.getQuotations(
                policy?.productSubtype.toString(),
                policy?.periodId.toString(),
                policy?.seatingCapacity.toString().toInt(),
                policy?.tonnage.toString().toFloat()
            )
        }
    }

    private fun setUpViews() {
        binding.nameTV.text = policy?.name

        binding.productTV.text = policy?.productName
        binding.makeTV.text = policy?.carMake
        binding.registrationNumberTV.text = policy?.registrationNumber
        binding.emailTV.text = policy?.email
        binding.msisdnTV.text = policy?.msisdn
        binding.periodTV.text = policy?.period
        binding.premiumTV.text = policy?.premium.toString().formatNumber()
        // Dates arrive as timestamps with a literal Z suffix and are shown as day, full month name
        // and year.
        binding.startDateTV.text = policy?.startDate.toString()
            .formatDateTime("yyyy-MM-dd'T'HH:mm:ss'Z'", "dd MMMM yyyy")
        binding.endDateTV.text = policy?.endDate.toString()
            .formatDateTime("yyyy-MM-dd'T'HH:mm:ss'Z'", "dd MMMM yyyy")

        binding.statusTV.text = policy?.status

        // The tonnage and seating rows keep their layout visibility unless the value is non-zero,
        // so a zero is treated as not applying to this vehicle.
        if (policy?.tonnage!! != 0f) {
            binding.tonnageLayout.visibility = View.VISIBLE
            binding.tonnageTV.text =
                policy?.tonnage.toString().formatNumber()
        }

        if (policy?.seatingCapacity!! != 0) {
            binding.seatingCapacityLayout.visibility = View.VISIBLE
            binding.seatingCapacityTV.text = policy?.seatingCapacity.toString().formatNumber()
        }

        // Without a certificate location, both the download and the cancellation actions are
        // hidden.
        if (policy?.certificateLocation.toString().isEmpty()) {
            binding.downloadCertificate.visibility = View.GONE
            binding.requestCancellation.visibility = View.GONE
        }

        // Cancellation stays available only when the status equals the active label, ignoring
        // case. Any other status hides it even when a certificate exists.
        if (!policy?.status!!.lowercase()
                .contentEquals(getString(R.string.active).lowercase())
        ) {
            binding.requestCancellation.visibility = View.GONE
        }
    }

    private fun setUpLiveData() {
        viewModel.motorPoliciesDetailsResult.observe(this) { it ->

            when (it) {
                is BaseResponse.Loading -> {
                }

                is BaseResponse.Success -> {
                    // The payload is nested twice: first the response wrapper, then its data.
                    policy = it.data?.data
                    setUpViews()

                    // Content and the extend button appear only after policy is stored, so the
                    // quotation click never runs before details exist.
                    binding.progressBar.visibility = View.GONE
                    binding.scrollView.visibility = View.VISIBLE
                    binding.fab.visibility = View.VISIBLE
                }

                is BaseResponse.Error -> {
                    // Any error in loading details closes the screen after the toast, since
                    // nothing can be shown.
                    toast(it.msg.toString(), Toast.LENGTH_LONG)
                    onBackPressed()
                }

                else -> {
                    dismissProgressDialog()
                    Dialog(this).displayDialog(getString(R.string.error_message))
                    onBackPressed()
                }
            }
        }

        // Handles the quotation request sent by the extend button. On success it turns the stored
        // policy into a prefilled request and opens QuotationsActivity.
        viewModel.premiumsResult.observe(this) { it ->
            when (it) {
                is BaseResponse.Loading -> {
                    showProgressDialog()
                }

                is BaseResponse.Success -> {
                    dismissProgressDialog()

                    val selectedMotorPFormData = PolicyModels.MotorPolicyRequest()
                    selectedMotorPFormData.name = policy?.name.toString()
                    selectedMotorPFormData.idNumber = policy?.idNumber.toString()
                    selectedMotorPFormData.email = policy?.email.toString()
                    selectedMotorPFormData.msisdn = policy?.msisdn.toString()
                    selectedMotorPFormData.kraPin = policy?.kraPin.toString()
                    selectedMotorPFormData.chassisNumber = policy?.chassisNumber.toString()
                    selectedMotorPFormData.productID = policy?.productId.toString()
                    selectedMotorPFormData.registrationNumber =
                        policy?.registrationNumber.toString()
                    selectedMotorPFormData.make = policy?.carMake.toString()
                    selectedMotorPFormData.seatingCapacity =
                        policy?.seatingCapacity.toString().toInt()
                    selectedMotorPFormData.tonnage = policy?.tonnage.toString().toFloat()
                    selectedMotorPFormData.periodID = policy?.periodId

                    // An active policy is extended from the day after its end date, or from today
                    // if that date has passed. An inactive one keeps its own start date, or starts
                    // today if that date has passed.
                    if (policy?.isActive!!) {
                        val endDate = policy?.endDate.toString()
                            .formatDateTime("yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd")
                        selectedMotorPFormData.startDate = getNextDayOrToday(endDate!!)
                    } else {
                        val startDate = policy?.startDate.toString()
                            .formatDateTime("yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd")
                        selectedMotorPFormData.startDate = getStartDayOrToday(startDate!!)
                    }

                    val productDetailsIntent =
                        Intent(this, QuotationsActivity::class.java)

                    // Rebuilds the selected period from the policy's own period fields and marks
                    // it active, so the next screen receives it as an already chosen period.
                    val selectedPeriod = PolicyModels.Periods()
                    selectedPeriod.id = policy?.periodId
                    selectedPeriod.description = policy?.period
                    selectedPeriod.days = policy?.days
                    selectedPeriod.isActive = true

                    // Extras use resolved string resources as keys. The products list is the
                    // quotation payload serialized with Gson, and the form data follows the same
                    // way below.
                    productDetailsIntent.putExtra(
                        getString(R.string.products),
                        Gson().toJson(it.data?.data)
                    )

                    productDetailsIntent.putExtra(
                        getString(R.string.period),
                        Gson().toJson(selectedPeriod)
                    )

                    productDetailsIntent.putExtra(
                        getString(R.string.tonnage),
                        policy?.tonnage.toString()
                    )

                    // The title extra tells the quotation screen it is extending a policy.
                    productDetailsIntent.putExtra(
                        getString(R.string.title),
                        getString(R.string.extend_policy)
                    )

                    productDetailsIntent.putExtra(
                        getString(R.string.policy),
                        Gson().toJson(selectedMotorPFormData)
                    )

                    productDetailsIntent.putExtra(
                        getString(R.string.period_desc),
                        policy?.period.toString()
                    )

                    productDetailsIntent.putExtra(
                        getString(R.string.day),
                        policy?.days.toString()
                    )

                    productDetailsIntent.putExtra(
                        getString(R.string.seating_capacity),
                        policy?.seatingCapacity.toString()
                    )

                    startActivity(productDetailsIntent)

                }

                is BaseResponse.Error -> {
                    dismissProgressDialog()
                    Dialog(this).displayDialog("${it.msg}")
                }

                else -> {
                    dismissProgressDialog()
                    Dialog(this).displayDialog(getString(R.string.error_message))
                }
            }
        }

        // The server's message is shown for both success and error. This screen stays open and
        // keeps its current buttons either way.
        viewModel.cancellationResult.observe(this) { it ->
            when (it) {
                is BaseResponse.Loading -> {
                    showProgressDialog()
                }

                is BaseResponse.Success -> {
                    dismissProgressDialog()
                    Dialog(this).displayDialog(it.data?.message.toString())
                }

                is BaseResponse.Error -> {
                    dismissProgressDialog()
                    Dialog(this).displayDialog(it.msg.toString())
                }

                else -> {
                    dismissProgressDialog()
                    Dialog(this).displayDialog(getString(R.string.error_message))
                }
            }
        }

    }

    private fun showCancellationPopUp() {
        // The dialog returns the user's reason through the callback. Only then is cancellation
        // sent for the stored policy's ID.
        val cancellationDialog = PolicyCancellationDialog(this)

        cancellationDialog.displayDialog(object : PolicyCancellationDialogCallback {
            override fun returnReason(cancellationReason: String) {
                viewModel.requestCancellation(policy?.id.toString(), cancellationReason)
            }
        })
    }

    /**
     * Takes a yyyy-MM-dd date and returns the day after it, unless the date lies before today, in
     * which case it returns today. For example, an end date two days ahead gives the third day
     * ahead, an end date of today gives tomorrow, and one last week gives today.
     */
    private fun getNextDayOrToday(inputDate: String): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val currentDate = Calendar.getInstance().time

        val parsedDate = dateFormat.parse(inputDate)

        // Compare parsed date with the start of today, so an end date of today is still current
        return if (parsedDate == null || parsedDate.before(dateFormat.parse(dateFormat.format(currentDate)))) {
            dateFormat.format(currentDate) // Return today's date if parsedDate is null or before today
        } else {
            // If parsedDate is not before today, add 1 day to the parsedDate
            val calendar = Calendar.getInstance()
            calendar.time = parsedDate
            // Calendar.add rolls over month and year ends, so a last day of December becomes the
            // first of January.
            calendar.add(Calendar.DAY_OF_YEAR, 1) // Add 1 day

            // Format the next day's date as "yyyy-MM-dd"
            dateFormat.format(calendar.time)
        }
    }
    /**
     * Takes a yyyy-MM-dd date and returns it unchanged if it lies after the current moment,
     * otherwise today. Because it compares with now rather than midnight, a start date of today
     * parses to midnight, counts as past, and still returns today, which is the same value.
     */
    private fun getStartDayOrToday(inputDate: String): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val currentDate = Calendar.getInstance().time

        val parsedDate = dateFormat.parse(inputDate)

        // Compare parsed date with current date
        return if (parsedDate == null || parsedDate.before(currentDate)) {
            // A fresh Calendar gives the current moment, formatted down to today's date.
            val calendar = Calendar.getInstance()
            dateFormat.format(calendar.time) // Return today's date if parsedDate is null or before now
        } else {
            // Otherwise keep the parsed date as "yyyy-MM-dd"
            dateFormat.format(parsedDate)
        }
    }
}

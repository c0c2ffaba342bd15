/*
 * Shows a motor policy request for review, lets the user change its start date and payment number,
 * and submits it through the view model. setUpView decodes the request from the launching intent
 * into policyRequest, and the later steps change that one object. onCreate must call setUpView
 * before setUpClicks and setUpLiveData. After a successful submit, loadingView stays up until a
 * local broadcast arrives between onStart and onStop. That broadcast opens a payment dialog, and
 * its successful status restarts the task at MainActivity.
 */
package com.welnolin.ibima.ui.screens.policies.views

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.welnolin.ibima.R
import com.welnolin.ibima.base.BaseActivity
import com.welnolin.ibima.data.BaseResponse
import com.welnolin.ibima.databinding.ActivityPolicySummaryBinding
import com.welnolin.ibima.dialogs.DatePicker
import com.welnolin.ibima.dialogs.Dialog
import com.welnolin.ibima.ui.screens.home.views.MainActivity
import com.welnolin.ibima.ui.screens.onboarding.models.OnboardingModels
import com.welnolin.ibima.ui.screens.policies.models.PolicyModels
import com.welnolin.ibima.ui.screens.policies.viewmodel.PoliciesViewModel
import com.welnolin.ibima.utils.extensions.formatDateTime
import com.welnolin.ibima.utils.extensions.formatMsisdn
import com.welnolin.ibima.utils.extensions.formatNumber
import com.welnolin.ibima.utils.extensions.toast
import java.text.SimpleDateFormat
import java.util.Calendar

class PolicySummaryActivity : BaseActivity() {

    private val viewModel: PoliciesViewModel by viewModels()
    private lateinit var binding: ActivityPolicySummaryBinding
    /**
     * Set only in setUpView, so any use before onCreate reaches that call throws an
     * uninitialised-property exception.
     */
    private lateinit var policyRequest: PolicyModels.MotorPolicyRequest

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPolicySummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpView()
        setUpClicks()
        setUpLiveData()
    }

    override fun onBackPressed() {
        // While the overlay is up, back only hides it and the activity stays open; a second press
        // leaves.
        if (binding.loadingView.visibility == View.VISIBLE) {
            binding.loadingView.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

    private fun setUpView() {
        // check if request was to extend an existing policy
        if (intent.hasExtra(getString(R.string.extend_policy))) {
            binding.title.setText(getString(R.string.extend_policy))
        }
        // get data from previous screen and display on summary
        policyRequest = Gson().fromJson(
            intent.getStringExtra(getString(R.string.policy)),
            PolicyModels.MotorPolicyRequest::class.java
        )
        // The !! reads below throw if the launching screen left startDate, registrationNumber,
        // msisdn, seatingCapacity, tonnage or the premium extra null.
        binding.name.setText(policyRequest.name)
        binding.product.setText(intent.getStringExtra(getString(R.string.product_name)))
        binding.period.setText(intent.getStringExtra(getString(R.string.period_desc)))
        // The stored yyyy-MM-dd value is shown as day, short month name and year.
        binding.startDate.setText(policyRequest.startDate!!.formatDateTime("yyyy-MM-dd", "dd MMM yyyy"))
        binding.registrationNumber.setText(policyRequest.registrationNumber!!.uppercase())
        binding.email.setText(policyRequest.email)
        binding.premium.setText(intent.getStringExtra(getString(R.string.premium))!!.formatNumber())
        binding.msisdnET.setText(policyRequest.msisdn!!.formatMsisdn())

        // The seating capacity row stays hidden for a value of 0 and appears for any other value.
        if (policyRequest.seatingCapacity!! != 0) {
            binding.seatingCapacityLayout.visibility = View.VISIBLE
            binding.seatingCapacity.setText("${policyRequest.seatingCapacity}")
        }

        // The tonnage row works the same way, comparing against 0f.
        if (policyRequest.tonnage!! != 0f) {
            binding.tonnageLayout.visibility = View.VISIBLE
            binding.tonnage.setText("${policyRequest.tonnage}")
        }
    }

    private fun setUpClicks() {
        binding.back.setOnClickListener {
            onBackPressed()
        }
        binding.startDate.setOnClickListener {
            handleDatePicker()
        }
        binding.next.setOnClickListener {
            // Only an empty field is rejected, so a field holding just spaces still goes on to
            // formatMsisdn.
            when {
                "${binding.msisdnET.text}".isEmpty() -> toast(getString(R.string.enter_msisdn))
                else -> {
                    // These values are written into the shared request, so a second submit sends
                    // the latest field text and token.
                    policyRequest.apply {
                        paymentMsisdn = "${binding.msisdnET.text}".formatMsisdn()
                        deviceKey = appPreferences.getStringValue(getString(R.string.fcm_token))
                    }
                    viewModel.motorPolicyRequest(policyRequest)
                }
            }
        }
    }

    private fun setUpLiveData() {
        viewModel.requestMotorPolicyResult.observe(this) {
            when (it) {
                is BaseResponse.Loading -> showProgressDialog()
                is BaseResponse.Success -> {
                    dismissProgressDialog()
                    val response = it.data

                    // A successful submit leaves the screen open with the overlay shown, waiting
                    // for messageReceiver to close it.
                    binding.loadingView.visibility = View.VISIBLE
                    toast("${response?.message}")
                }
                is BaseResponse.Error -> {
                    println(it)
                    dismissProgressDialog()
                    // An error and any other state both clear the progress dialog first, so a
                    // failed call never leaves it showing.
                    Dialog(this).displayDialog("${it.msg}", null)
                }
                else -> {
                    dismissProgressDialog()
                    Dialog(this).displayDialog(getString(R.string.error_message))
                }
            }
        }
    }

    /**
     * Receives the payment outcome as a JSON "data" extra and is only registered while the
     * activity is started, so a broadcast sent while it is stopped is not seen.
     */
    private val messageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any exception thrown here, such as malformed JSON, is printed and swallowed, and the
            // overlay stays hidden.
            try {
                binding.loadingView.visibility = View.GONE

                // get response data from intent
                val gson = Gson()
                val response = gson.fromJson(
                    intent.getStringExtra("data"),
                    OnboardingModels.Response::class.java
                )

                // A null response fails this comparison and goes to the else branch. A missing
                // description shows the outcome without one.
                if (response?.status.contentEquals(getString(R.string.status_success))) {
                    showPaymentPopUp(
                        getString(R.string.successful),
                        response!!.description.orEmpty()
                    )
                } else {
                    showPaymentPopUp(
                        getString(R.string.unsuccessful),
                        response?.description.orEmpty()
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The action string comes from resources, so the broadcast sender must use the same
        // resource value.
        val intentFilter = IntentFilter(getString(R.string.fcm_action_message_received))
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(messageReceiver, intentFilter)
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver)
    }

    private fun showPaymentPopUp(status: String, desc: String) {
        PaymentDialog(this).displayDialog(status, desc, object : PaymentDialogCallback {
            override fun returnStatus(status: String) {
                // Only the successful label navigates; CLEAR_TASK with NEW_TASK removes this
                // screen from the back stack.
                if (status.contentEquals(getString(R.string.successful))) {
                    val nextIntent = Intent(
                        this@PolicySummaryActivity,
                        MainActivity::class.java
                    )
                    nextIntent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                    startActivity(nextIntent)
                }
            }
        }
        )
    }

    /**
     * Parses yyyy-MM-dd, adds days through Calendar so month ends roll over, and reformats. For
     * example, 3 days added to the 30th of a 31-day month give the 2nd of the next month. If
     * parsing or formatting throws, the input is returned as given.
     */
    fun addToDate(inputDate: String, days: Int): String {
        var cal: Calendar? = null
        var date = inputDate
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        try {
            cal = Calendar.getInstance()
            cal.time = sdf.parse(date)
            cal.add(Calendar.DATE, days)
            date = sdf.format(cal.time)
        } catch (e: Exception) {
            // an unparsable date is returned unchanged
        }
        return date
    }

    private fun handleDatePicker() {
        val minimumTime = Calendar.getInstance().timeInMillis
        // Five days is 432,000,000 ms, which fits in Int before it is added to the Long, giving a
        // window of now to five days ahead.
        val maxTime = minimumTime + (5 * 24 * 60 * 60 * 1000)
        DatePicker(this).pickDate(
            Calendar.getInstance().timeInMillis,
            maxTime,
            object : DatePicker.DatePickerCallback {
                override fun notifySuccess(date: String) {
                    binding.startDate.setText(date.formatDateTime("yyyy-MM-dd", "dd MMM yyyy"))
                    // The picker's raw yyyy-MM-dd string is stored unformatted, while the field
                    // shows the readable form.
                    policyRequest.startDate = date
                }

                override fun notifyError() {
                    toast(getString(R.string.error_message))
                }
            }
        )
    }
}

/*
 * Shows the user's number and commission balance, lets them withdraw part of it, and opens the
 * commission statement screen. onCreate fills the views from the stored user details, wires the
 * clicks and two LiveData observers, then requests fresh details. Each successful details load
 * re-runs setUpViews. Each withdrawal outcome, except an unauthorized error, triggers another
 * details request so the balance updates. Between onStart and onStop a local broadcast receiver
 * turns pushed payment results into a PaymentDialog; confirming a success restarts MainActivity in
 * a new task.
 */
package com.welnolin.ibima.ui.screens.commission.views

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.welnolin.ibima.R
import com.google.gson.Gson
import com.welnolin.ibima.base.BaseActivity
import com.welnolin.ibima.data.BaseResponse
import com.welnolin.ibima.databinding.ActivityCommissionBinding
import com.welnolin.ibima.dialogs.Dialog
import com.welnolin.ibima.ui.screens.home.viewmodel.HomeViewModel
import com.welnolin.ibima.ui.screens.home.views.MainActivity
import com.welnolin.ibima.ui.screens.onboarding.models.OnboardingModels
import com.welnolin.ibima.ui.screens.policies.views.PaymentDialog
import com.welnolin.ibima.ui.screens.policies.views.PaymentDialogCallback
import com.welnolin.ibima.utils.extensions.NumberTextWatcher
import com.welnolin.ibima.utils.extensions.formatNumber
import com.welnolin.ibima.utils.extensions.toast

class CommissionActivity : BaseActivity() {
    private lateinit var binding: ActivityCommissionBinding
    private val viewModel: HomeViewModel by viewModels()

    /**
     * Registered only between onStart and onStop, so messages sent while the screen is stopped are
     * not seen here. A null result or a null status makes contentEquals false, so the else branch
     * runs with an empty description.
     */
    private val messageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val result =
                    Gson().fromJson(
                        intent.getStringExtra("data"),
                        OnboardingModels.Response::class.java
                    )
                when {
                    result?.status.contentEquals(getString(R.string.status_success)) -> {
                        viewModel.getUserDetails(getUserToken())
                        showPaymentPopUp(
                            getString(R.string.successful),
                            result.description.orEmpty()
                        )
                    }
                    else -> showPaymentPopUp(
                        getString(R.string.unsuccessful),
                        result?.description.orEmpty()
                    )
                }

            } catch (e: Exception) {
                // JSON that does not parse ends here with a stack trace and no popup. A missing
                // description shows the outcome without one.
                e.printStackTrace()
            }
        }
    }

    /**
     * setUpViews runs before the request so the cached balance shows at once. The refresh
     * indicator is switched on by hand so the first load shows a spinner without a pull.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpViews()
        // The watcher may insert thousands separators, so every read of this field strips commas
        // before parsing. Added here once, as setUpViews runs again on each details load.
        binding.amount.addTextChangedListener(NumberTextWatcher(binding.amount))
        setUpClicks()
        setUpLiveData()
        viewModel.getUserDetails(getUserToken())
        binding.swipeRefreshLayout.isRefreshing = true

    }

    /**
     * Reads getUserDetails() afresh on every call, so calling it after a successful load redraws
     * the number and balance. Calling it again also replaces the colours and refresh listener set
     * on the previous call.
     */
    private fun setUpViews() {
        binding.msisdn.text = getUserDetails().msisdn
        binding.commission.text = getUserDetails().commission.toString().formatNumber()
        binding.swipeRefreshLayout.setColorSchemeColors(
            resources.getColor(R.color.secondary_color),
            resources.getColor(R.color.tertiary_color)
        )
        // Only starts the request; the userDetailsResult observer turns the spinner on and off.
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.getUserDetails(getUserToken())

            viewModel.getUserDetails(getUserToken())
        }

    }

    private fun setUpClicks() {
        binding.back.setOnClickListener { onBackPressed() }
        // The balance row and the statement button both open the same statement screen.
        binding.commissionLayout.setOnClickListener {
            val intent = Intent(this, CommissionStatementActivity::class.java)
            startActivity(intent)
        }
        binding.statement.setOnClickListener {

            val intent = Intent(this, CommissionStatementActivity::class.java)
            startActivity(intent)
        }

        // The typed text has its commas stripped before comparing, so "1,500" becomes 1500.0. With
        // a balance of 1200 that shows the insufficient toast. An amount equal to the balance
        // passes, because the check is strictly greater-than.
        binding.withdraw.setOnClickListener {
            if (binding.amount.text.toString().isEmpty()) {
                toast(getString(R.string.amount))
            } else if (binding.amount.text.toString().replace(",", "").toDouble() > getUserDetails().commission!!) {
                toast(getString(R.string.insufficient_value))

            } else {
                viewModel.withdrawCommission(
                    getUserToken(),
                    binding.amount.text.toString().replace(",", "").toDouble()
                )
            }

        }
    }

    private fun setUpLiveData() {
        // The progress dialog shown on Loading is dismissed in every other branch. Success and
        // ordinary errors both reload details so the displayed balance follows the server. An
        // error whose message equals the unauthorized string logs out instead, with no reload.
        viewModel.withdrawCommissionResponse.observe(this) {
            when (it) {
                is BaseResponse.Loading -> {
                    showProgressDialog()
                }
                is BaseResponse.Success -> {
                    dismissProgressDialog()
                    viewModel.getUserDetails(getUserToken())
                    Dialog(this).displayDialog(it.data?.message.toString(), null)
                }
                is BaseResponse.Error -> {
                    dismissProgressDialog()
                    if (it.msg.contentEquals(getString(R.string.unauthorized))) {
                        logOutUser()
                    } else {
                        viewModel.getUserDetails(getUserToken())
                        Dialog(this).displayDialog(it.msg.toString(), null)
                    }

                }
                else -> {
                    dismissProgressDialog()
                    Dialog(this).displayDialog(getString(R.string.error_message), null)
                }
            }
        }


        // Drives the pull-to-refresh spinner for every details request. Success redraws the views.
        // An unauthorized error logs out, and any other error only stops the spinner without a
        // message.
        viewModel.userDetailsResult.observe(this) {
            when (it) {
                is BaseResponse.Loading -> {
                    binding.swipeRefreshLayout.isRefreshing = true
                }
                is BaseResponse.Success -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    setUpViews()

                }
                is BaseResponse.Error -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    if (it.msg.contentEquals(getString(R.string.unauthorized))) {
                        logOutUser()
                    }

                }
                else -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val intentFilter = IntentFilter()
        // Listens only for the action named by fcm_action_message_received, which messageReceiver
        // expects to carry a JSON payload in the "data" extra.
        intentFilter.addAction(getString(R.string.fcm_action_message_received))
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, intentFilter)
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver)
    }

    /**
     * The dialog hands a status back through returnStatus. Only a status equal to the successful
     * string leads on: NEW_TASK with CLEAR_TASK clears the back stack, so this screen is gone
     * after the restart. Any other status leaves the user here.
     */
    private fun showPaymentPopUp(status: String, desc: String) {
        val dialog = PaymentDialog(this)
        dialog.displayDialog(status, desc, object : PaymentDialogCallback {
            override fun returnStatus(status: String) {
                if (status.contentEquals(getString(R.string.successful))) {
                    val intent =
                        Intent(this@CommissionActivity, MainActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        }
                    startActivity(intent)
                }
            }
        })
    }
}

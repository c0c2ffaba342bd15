/*
 * Runs the phone-number OTP step. On creation it shows the stored number, starts the Play services
 * SMS retriever, listens for local "NEW_MESSAGE" broadcasts that carry an "otp" extra, and asks
 * the view model to send a code. A code is verified either from the verify button or as soon as
 * such a broadcast fills the field. Two observed LiveData streams show or dismiss a progress
 * dialog and report errors. A good verify result leads to sign-up or to the password screen,
 * depending on the token, and a 60-second CountDownTimer decides when the resend link works.
 */
package com.welnolin.ibima.ui.screens.onboarding.views

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.util.Log
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.welnolin.ibima.R
import com.welnolin.ibima.base.BaseActivity
import com.welnolin.ibima.data.BaseResponse
import com.welnolin.ibima.databinding.ActivityOtpactivityBinding
import com.welnolin.ibima.dialogs.Dialog
import com.welnolin.ibima.receivers.SMSReceiver
import com.welnolin.ibima.ui.screens.onboarding.models.OnboardingModels
import com.welnolin.ibima.ui.screens.onboarding.viewmodel.OnboardingViewModel
import com.welnolin.ibima.utils.extensions.toast

class OTPActivity : BaseActivity() {

    private val viewModel: OnboardingViewModel by viewModels()
    private lateinit var binding: ActivityOtpactivityBinding
    /**
     * Every startCountdownTimer call assigns a new timer here, and onPause cancels whichever
     * instance is current.
     */
    lateinit var countdownTimer : CountDownTimer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOtpactivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        setUpClicks()
        setUpLiveData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registered in onCreate, so the code still reaches the screen while it is paused.
        LocalBroadcastManager.getInstance(this@OTPActivity).unregisterReceiver(messageReceiver)
        // Registered only once the retriever started, so unregistering may find nothing to drop.
        try {
            unregisterReceiver(smsReceiver)
        }catch (ex: Exception){
            ex.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        // This stops tick callbacks from writing to the resend view while the screen is not in
        // front.
        countdownTimer.cancel()
    }

    /**
     * onResume runs before every onPause, so countdownTimer is assigned before onPause cancels it.
     * Coming back to the screen starts a new full 60 s countdown.
     */
    override fun onResume() {
        super.onResume()
        try {
            startCountdownTimer()
        }catch (ex: Exception){
            ex.printStackTrace()
        }
    }
    /**
     * The number is read from appPreferences at call time, for the first send and for each resend.
     * The result arrives through otpRequestResult.
     */
    private fun sendOTP(){
        viewModel.requestOTP(
            appPreferences.getStringValue(getString(R.string.msisdn)))
    }

    private fun verifyOTP(){
        val msisdn = appPreferences.getStringValue(getString(R.string.msisdn))
        // The code is always taken from the OTP field, so the auto path only works because
        // messageReceiver fills that field first. The outcome arrives through otpResponseResult.
        viewModel.verifyOTP(msisdn,binding.otpET.otp.toString())
    }
    private fun initViews(){
        // The stored number is shown after a literal plus sign inside a bold tag.
        binding.desc.text = Html.fromHtml(getString(R.string.enter_the_6_digit_sent_to)+" <b>+"+appPreferences.getStringValue(getString(R.string.msisdn))+"</>")

        val client = SmsRetriever.getClient(this)
        val task = client.startSmsRetriever()
        // The system receiver is registered only after startSmsRetriever succeeds, and it requires
        // senders to hold SmsRetriever.SEND_PERMISSION.
        task.addOnSuccessListener {
            val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
            // From API 33 a receiver registered at runtime must state its export flag explicitly,
            // so that call takes the extra argument.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED)
            } else {
                registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
            }
        }
        task.addOnFailureListener {
            // A failure is only logged. The user can still type the code and press verify.
            e ->
            Log.e(">>>",e.toString())
        }

        val intentFilter =
            IntentFilter("NEW_MESSAGE")
        LocalBroadcastManager.getInstance(this@OTPActivity).registerReceiver(messageReceiver, intentFilter)
        // The request goes out after the local receiver is registered. The SMS receiver may still
        // be waiting on the retriever task at that point.
        sendOTP()



    }

    private fun setUpClicks(){
        binding.verifyBtn.setOnClickListener {
        // A null or empty code shows a toast and sends no request.
        if(binding.otpET.otp.isNullOrEmpty()){
            toast(getString(R.string.input_otp))
        }else{
            verifyOTP()
        }
        }

        binding.back.setOnClickListener {
            onBackPressed()
        }

        binding.resendOtp.setOnClickListener {
            // The text must match exactly what onFinish sets. While it reads, for example, "Resend
            // OTP in 42 seconds", a press does nothing.
            if(binding.resendOtp.text.toString().contentEquals("Resend OTP")) {
                sendOTP()
                startCountdownTimer()
            }
        }
    }

    private fun setUpLiveData(){
        viewModel.otpRequestResult.observe(this){

            // A success shows the server message as a toast. If the data or the message is null,
            // the template prints the word "null".
            when (it) {
                is BaseResponse.Loading -> {
                    showProgressDialog()
                }

                is BaseResponse.Success -> {
                    dismissProgressDialog()
                    toast("${it.data?.message}")
                }

                is BaseResponse.Error -> {
                    dismissProgressDialog()
                    Dialog(this@OTPActivity).displayDialog("${it.msg}",null)
                }
                else -> {
                    dismissProgressDialog()
                }
            }
        }




        viewModel.otpResponseResult.observe(this){
            when (it) {
                is BaseResponse.Loading -> {
                    showProgressDialog()
                }

                is BaseResponse.Success -> {
                    dismissProgressDialog()
                    // contentEquals returns false for a null status, so a missing status also ends
                    // in the message dialog rather than processOTP.
                    if(it.data?.status.contentEquals(getString(R.string.status_success))){
                        processOTP(it.data)
                    }else{
                        Dialog(this@OTPActivity).displayDialog("${it.data?.message}",null)
                    }

                }

                is BaseResponse.Error -> {
                    dismissProgressDialog()
                    Dialog(this@OTPActivity).displayDialog("${it.msg}",null)
                }
                else -> {
                    dismissProgressDialog()
                }
            }

        }
    }

    /**
     * A null response or an empty token sends the user to sign-up. Otherwise the token is stored
     * and the password screen opens. Both paths clear the task, so this screen leaves the back
     * stack.
     */
    private fun processOTP(data: OnboardingModels.Response?){
        val token = data?.token
        if(token.isNullOrEmpty()){
            val intent = Intent(this, SignUpActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)

        }else{
            // The token is written under the user_token key before the next activity starts.
            appPreferences.setValue(getString(R.string.user_token),data?.token.toString())
            val intent = Intent(this, PasswordActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
    }

    /**
     * This receiver fills the field and verifies right away, with no button press. If the "otp"
     * extra is missing, the !! throws, the catch prints the trace, and no verify call is made.
     */
    private val messageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            try {
                // Get extra data included in the Intent
                binding.otpET.setOTP(intent.getStringExtra("otp")!!)
                verifyOTP()
            }catch (ex: Exception){
                ex.printStackTrace()
            }

        }
    }

    private fun startCountdownTimer(){
        // The timer runs for 60000 ms and ticks every 1000 ms. Integer division sets the label, so
        // 59,400 ms left shows as "59 seconds".
        countdownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val secondsRemaining = millisUntilFinished / 1000
                try{
                    binding.resendOtp.setTextColor(getColor(R.color.gray))
                    binding.resendOtp.text = "Resend OTP in $secondsRemaining seconds"
                }catch (ex: Exception){
                    ex.printStackTrace()
                }

            }

            override fun onFinish() {
                try{
                    // This sets the exact "Resend OTP" text that the resend click listener
                    // compares against, which makes the link work again.
                    binding.resendOtp.setTextColor(getColor(R.color.primary_color))
                    binding.resendOtp.text = "Resend OTP"
                }catch (ex: Exception){
                    ex.printStackTrace()
                }
            }
        }
        countdownTimer.start()
    }

    /**
     * The receiver is created with the activity, so it already exists when the retriever's success
     * callback registers it. onDestroy unregisters it.
     */
    private var smsReceiver: SMSReceiver? = SMSReceiver()

}

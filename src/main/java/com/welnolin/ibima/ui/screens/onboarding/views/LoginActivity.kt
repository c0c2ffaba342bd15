/*
 * Lets a user log in with a phone number and password, or open a phone-number popup for sign-up or
 * password recovery. Clicks check the input and call the OnboardingViewModel, and this activity
 * observes its loginResult and userQueryResult LiveData to show or dismiss a progress dialog, show
 * errors or navigate. A successful login saves a logged-in flag and the token in appPreferences,
 * then starts MainActivity. A successful user search opens OTPActivity.
 */
package com.welnolin.ibima.ui.screens.onboarding.views

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.welnolin.ibima.R
import com.welnolin.ibima.base.BaseActivity
import com.welnolin.ibima.data.BaseResponse
import com.welnolin.ibima.databinding.ActivityLoginBinding
import com.welnolin.ibima.dialogs.Dialog
import com.welnolin.ibima.ui.screens.home.views.MainActivity
import com.welnolin.ibima.ui.screens.onboarding.models.OnboardingModels
import com.welnolin.ibima.ui.screens.onboarding.viewmodel.OnboardingViewModel
import com.welnolin.ibima.utils.extensions.toast

class LoginActivity : BaseActivity() {

    private lateinit var binding: ActivityLoginBinding

    /**
     * Decides which path the number returned by the popup takes; each click that opens the popup
     * sets it first.
     */
    private var isSignUp = false
    private val viewModel : OnboardingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        setUpClicks()
        setUpLiveData()
    }

    private fun initViews() {
        // Prefills the phone field with the number saved under the msisdn preference key.
        binding.phoneNumberET.setText(appPreferences.getStringValue(getString(R.string.msisdn)))
    }

    private fun setUpClicks() {
        with(binding){
            login.setOnClickListener {
                when {
                    phoneNumberET.text.isNullOrEmpty() -> toast(getString(R.string.input_phone_number))
                    (phoneNumberET.text.toString().length != 10) && (phoneNumberET.text.toString().length != 12) ->{
                        toast(getString(R.string.input_valid_phone_number))
                    }
                    passwordET.text.toString().isEmpty() -> toast(getString(R.string.input_password))
                    else -> {
                        // Reached only with a valid-length phone and a non-empty password; both
                        // texts are passed untrimmed.
                        viewModel.loginUser(binding.phoneNumberET.text.toString(),
                            binding.passwordET.text.toString())
                    }
                }
            }

            forgotPassword.setOnClickListener {
                isSignUp = false
                showNumberPopUp()
            }

            signUp.setOnClickListener {
                isSignUp = true
                showNumberPopUp()
            }

            passwordToggle.setOnClickListener {
                toggleVisibility(passwordET,passwordToggle)
            }
        }

    }
    private fun setUpLiveData() {
        viewModel.loginResult.observe(this){
            when (it){
                is BaseResponse.Loading -> showProgressDialog()
                is BaseResponse.Success -> {
                    dismissProgressDialog()
                    processLogin(it.data)
                }
                is BaseResponse.Error -> {
                    dismissProgressDialog()
                    Dialog(this).displayDialog("" + it.msg, null)
                }
                else -> {
                    // Any other response state still dismisses the progress dialog so it does not
                    // stay on screen.
                    dismissProgressDialog()
                }
            }
        }

        viewModel.userQueryResult.observe(this){
            when (it){
                is BaseResponse.Loading -> showProgressDialog()
                is BaseResponse.Success -> {
                    dismissProgressDialog()
                    // A Success response only means the call finished. The body's status must
                    // equal the status_success string to continue, and a null status fails this
                    // check, so the server message is shown instead.
                    if(it.data?.status.contentEquals(getString(R.string.status_success))) {
                        startActivity(Intent(this,OTPActivity::class.java))
                    }else{
                        Dialog(this).displayDialog("" + it.data?.message, null)
                    }
                }
                is BaseResponse.Error -> {
                    dismissProgressDialog()
                    Dialog(this).displayDialog("" + it.msg, null)
                }
                else -> {
                    dismissProgressDialog()
                }
            }
        }
    }

    private fun processLogin(data: OnboardingModels.Response?) {

        // A null response or a null or empty token does nothing, and the user stays on this screen
        // with no message.
        data?.token?.let {authToken ->
            if(authToken.isNotEmpty()){
                appPreferences.setValue(getString(R.string.user_logged_in),true)
                appPreferences.setValue(getString(R.string.user_token),authToken)
                val intent = Intent(this, MainActivity::class.java)
                // These flags start MainActivity in a fresh task and clear LoginActivity from it,
                // so Back does not return to login.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            }
        }
    }

    private fun showNumberPopUp() {
        val dialog = PhoneNumberDialog(this)
        dialog.displayDialog(object : PhoneNumberDialogCallback {
            override fun returnMsisdn(msisdn: String) {
                // For sign-up, OTPActivity opens directly without using the number. For recovery,
                // an empty number is ignored and any other number calls searchUser, whose result
                // arrives through userQueryResult.
                if (isSignUp){
                    startActivity(Intent(this@LoginActivity, OTPActivity::class.java))
                }
                else if(msisdn.isNotEmpty()) {
                    viewModel.searchUser(msisdn)
                }
            }
        })
    }
}

/*
 * Collects sign-up details, validates them on the client, and passes them to
 * OnboardingViewModel.registerUser. The result comes back through the registrationResult LiveData
 * observed in setUpLiveData. Loading shows a progress dialog and errors appear in a dialog. A
 * success carrying a non-empty token saves login state and opens MainActivity as a fresh task. The
 * binding is inflated first because initViews, setUpClicks and setUpLiveData all read it.
 */
package com.welnolin.ibima.ui.screens.onboarding.views

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.welnolin.ibima.R
import com.welnolin.ibima.base.BaseActivity
import com.welnolin.ibima.data.BaseResponse
import com.welnolin.ibima.databinding.ActivitySignUpBinding
import com.welnolin.ibima.dialogs.Dialog
import com.welnolin.ibima.ui.screens.home.views.MainActivity
import com.welnolin.ibima.ui.screens.onboarding.models.OnboardingModels
import com.welnolin.ibima.ui.screens.onboarding.viewmodel.OnboardingViewModel
import com.welnolin.ibima.utils.extensions.isValidEmail
import com.welnolin.ibima.utils.extensions.openLink
import com.welnolin.ibima.utils.extensions.toast

class SignUpActivity: BaseActivity() {
    private lateinit var binding: ActivitySignUpBinding
    private val viewModel: OnboardingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignUpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
        setUpClicks()
        setUpLiveData()
    }

    private fun initViews(){
        binding.apply {
            // Prefills the phone field from the preference stored under the R.string.msisdn key,
            // and the user can still edit it.
            phoneNumberET.setText(appPreferences.getStringValue(getString(R.string.msisdn)))
        }
    }

    private fun setUpClicks(){
        binding.apply {
            back.setOnClickListener { onBackPressed() }

            passwordToggle.setOnClickListener { toggleVisibility(passwordET, passwordToggle) }

            confirmPasswordToggle.setOnClickListener { toggleVisibility(confirmPasswordET, confirmPasswordToggle) }

            // Checks run top to bottom and only the first failure is toasted. For example, an
            // empty name together with mismatched passwords reports only the name. The referral
            // code is never checked, so it may be sent empty.
            signUp.setOnClickListener {
                if (nameET.text == null || nameET.text!!.isEmpty()){
                    toast(getString(R.string.name))
                }
                else if (idNumberET.text.toString().isEmpty()){
                    toast(getString(R.string.input_id_number))
                }
                else if (emailET.text.toString().isEmpty()){
                    toast(getString(R.string.input_email))
                }
                else if (!emailET.text.toString().isValidEmail()){
                    toast(getString(R.string.input_valid_email))
                }
                else if (phoneNumberET.text.toString().isEmpty()){
                    toast(getString(R.string.input_phone_number))
                }
                else if (passwordET.text.toString().isEmpty()){
                    toast(getString(R.string.input_password))
                }
                else if (confirmPasswordET.text.toString().isEmpty()){
                    toast(getString(R.string.confirm_password))
                }
                else if (passwordET.text.toString().length < 4){
                    toast(getString(R.string.passwords_must))
                }
                else if (passwordET.text.toString() != confirmPasswordET.text.toString()){
                    toast(getString(R.string.passwords_do_not_match))
                }
                else{
                    viewModel.registerUser(nameET.text.toString(), idNumberET.text.toString(), phoneNumberET.text.toString(), emailET.text.toString(), passwordET.text.toString(), referralCodeET.text.toString())
                }
            }

            termsAndConditions.setOnClickListener { openLink("https://insurer.example:446/files/terms.pdf") }
        }

    }

    private fun setUpLiveData(){
        // The observer is bound to this activity's lifecycle, so results are delivered only while
        // it is active.
        viewModel.registrationResult.observe(this){ response->
            when(response){
                is BaseResponse.Loading ->{
                    showProgressDialog()
                }
                is BaseResponse.Success -> {
                    dismissProgressDialog()
                    processRegistration(response.data)
                }
                is BaseResponse.Error -> {
                    dismissProgressDialog()
                    Dialog(this).displayDialog("${response.msg}", null)
                }
                else -> dismissProgressDialog()
            }
        }
    }

    private fun processRegistration(data: OnboardingModels.Response?) {
        val token = data?.token
        // With null data or a missing or empty token, this returns silently. The progress dialog
        // is already dismissed, so the user stays on this screen with no message.
        if (token == null || token.isEmpty()) return

        appPreferences.setValue(getString(R.string.user_logged_in), true)
        appPreferences.setValue(getString(R.string.user_token), token)

        val i = Intent(this, MainActivity::class.java)
        // Clearing the task means pressing Back in MainActivity cannot return to sign-up.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(i)
    }
}

/*
 * Collects a new password twice, checks it on the device, then asks OnboardingViewModel to set it
 * for the current user token. The result comes back through setUserPasswordResult: Loading shows a
 * progress dialog and every other state dismisses it. On Success, processLogin marks the user as
 * logged in, saves the returned token and opens MainActivity. binding must be inflated before
 * setUpClicks and setUpLiveData run, because both read its views.
 */
package com.welnolin.ibima.ui.screens.onboarding.views

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.welnolin.ibima.R
import com.welnolin.ibima.base.BaseActivity
import com.welnolin.ibima.data.BaseResponse
import com.welnolin.ibima.databinding.ActivityPasswordBinding
import com.welnolin.ibima.dialogs.Dialog
import com.welnolin.ibima.ui.screens.home.views.MainActivity
import com.welnolin.ibima.ui.screens.onboarding.models.OnboardingModels
import com.welnolin.ibima.ui.screens.onboarding.viewmodel.OnboardingViewModel
import com.welnolin.ibima.utils.extensions.toast

class PasswordActivity: BaseActivity() {
    private lateinit var binding: ActivityPasswordBinding
    private val viewModel: OnboardingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpClicks()
        setUpLiveData()
    }

    private fun setUpClicks(){
        binding.back.setOnClickListener { onBackPressed() }
        binding.newPasswordToggle.setOnClickListener {
            toggleVisibility(binding.newPasswordET, binding.newPasswordToggle)
        }
        binding.confirmToggle.setOnClickListener {
            toggleVisibility(binding.confirmPasswordET, binding.confirmToggle)
        }
        binding.submitBtn.setOnClickListener {
            // The checks run in order and only the first failing rule shows a toast. For example,
            // "abc" entered in both fields fails the length rule (3 < 4) before the match check is
            // reached.
            when {
                binding.newPasswordET.text.isNullOrEmpty() -> toast(getString(R.string.input_password))
                binding.confirmPasswordET.text.toString().isEmpty() -> toast(getString(R.string.confirm_password))
                binding.newPasswordET.text.toString().length < 4 -> toast(getString(R.string.passwords_must))
                binding.newPasswordET.text.toString() != binding.confirmPasswordET.text.toString() -> toast(getString(R.string.passwords_do_not_match))
                else -> viewModel.setUserPassword(getUserToken(), binding.newPasswordET.text.toString())
            }
        }
    }

    private fun setUpLiveData(){
        viewModel.setUserPasswordResult.observe(this){
            when(it){
                is BaseResponse.Loading -> showProgressDialog()
                is BaseResponse.Success -> {
                    dismissProgressDialog()
                    // If the token is null or empty, processLogin does nothing, so the user stays
                    // on this screen with the progress dialog already closed.
                    processLogin(it.data)
                }
                is BaseResponse.Error -> {
                    dismissProgressDialog()
                    Dialog(this).displayDialog("${it.msg}", null)
                }
            else -> dismissProgressDialog()
            }
        }
    }

    private fun processLogin(data: OnboardingModels.Response?){
        if (!data?.token.isNullOrEmpty()){
            appPreferences.setValue(getString(R.string.user_logged_in), true)
            appPreferences.setValue(getString(R.string.user_token), data?.token.toString())
            val intent = Intent(this@PasswordActivity, MainActivity::class.java)
            // CLEAR_TASK together with NEW_TASK starts MainActivity in a fresh task, so pressing
            // back there cannot return to the onboarding screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }
}

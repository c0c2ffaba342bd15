/*
 * Collects a new member's details, checks them in order, and asks the activity-scoped onboarding
 * view model to recruit that person. The sign-up click only calls recruitUser once every required
 * field passes. The outcome comes back through the recruitResult LiveData: a progress dialog shows
 * while loading, and the screen closes on success. Both setup calls run after the binding is set,
 * because they read its views.
 */
package com.welnolin.ibima.ui.screens.recruits.views

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.welnolin.ibima.R
import com.welnolin.ibima.base.BaseActivity
import com.welnolin.ibima.data.BaseResponse
import com.welnolin.ibima.databinding.ActivityRecruitMemberBinding
import com.welnolin.ibima.dialogs.Dialog
import com.welnolin.ibima.ui.screens.onboarding.viewmodel.OnboardingViewModel
import com.welnolin.ibima.utils.extensions.isValidEmail
import com.welnolin.ibima.utils.extensions.toast

class RecruitMemberActivity : BaseActivity()
{
    private lateinit var binding: ActivityRecruitMemberBinding
    private val viewModel: OnboardingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecruitMemberBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpClicks()
        setUpLiveData()
    }

    private fun setUpClicks()
    {
        binding.back.setOnClickListener {
            onBackPressed()
        }

        // Checks stop at the first failing field and show one toast. Email is tested for emptiness
        // before format, so a blank email gets input_email rather than input_valid_email.
        // Whitespace-only text passes these checks.
        binding.signUp.setOnClickListener {
            if (binding.nameET.text.isNullOrEmpty()) {
                toast(getString(R.string.enter_name))
            } else if (binding.idNumberET.text.toString().isEmpty()) {
                toast(getString(R.string.input_id_number))
            } else if (binding.emailET.text.toString().isEmpty()) {
                toast(getString(R.string.input_email))
            } else if (!binding.emailET.text.toString().isValidEmail()) {
                toast(getString(R.string.input_valid_email))
            } else if (binding.phoneNumberET.text.toString().isEmpty()) {
                toast(getString(R.string.input_phone_number))
            } else {
                val userToken = getUserToken()
                val name = binding.nameET.text.toString()
                val id = binding.idNumberET.text.toString()
                val msisdn = binding.phoneNumberET.text.toString()
                val email = binding.emailET.text.toString()

                // The kraPINET text is sent without any check, so it may be empty.
                viewModel.recruitUser(
                    userToken, name, id, msisdn, email, binding.kraPINET.text.toString()
                )
            }
        }
    }

    private fun setUpLiveData() {
        // The observer is tied to this activity's lifecycle, so updates stop once it is destroyed.
        viewModel.recruitResult.observe(this, Observer {
            when (it) {
                is BaseResponse.Loading -> {
                    showProgressDialog()
                }
                is BaseResponse.Success -> {
                    dismissProgressDialog()
                    val data = it.data
                    toast(data?.message.toString())
                    // Leaves the screen only after a successful response.
                    onBackPressed()
                }
                is BaseResponse.Error -> {
                    dismissProgressDialog()
                    // On error the screen stays open, so the user can correct fields and submit
                    // again.
                    Dialog(this).displayDialog("" + it.msg, null)
                }
                else -> {
                    // Any other state only clears the progress dialog.
                    dismissProgressDialog()
                }
            }
        })
    }

}

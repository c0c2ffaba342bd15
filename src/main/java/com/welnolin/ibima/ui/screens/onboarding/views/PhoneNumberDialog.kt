/*
 * Shows a bottom sheet that asks for a phone number. displayDialog must be called first, because
 * it inflates the lateinit binding that setUpClicks reads. When continue is pressed, input of 10
 * or 12 characters is accepted. The number is passed through formatMsisdn, saved in AppPreferences
 * and handed to the optional callback, and then the sheet closes.
 */
package com.welnolin.ibima.ui.screens.onboarding.views

import android.content.Context
import android.view.LayoutInflater
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welnolin.ibima.R
import com.welnolin.ibima.base.BaseActivity
import com.welnolin.ibima.core.AppPreferences
import com.welnolin.ibima.databinding.PopUpPhoneNumberBinding
import com.welnolin.ibima.utils.extensions.formatMsisdn
import com.welnolin.ibima.utils.extensions.toast

open class PhoneNumberDialog(val activity: BaseActivity): BottomSheetDialog(activity){
    private lateinit var binding: PopUpPhoneNumberBinding
    private var passwordVisible: Boolean = false

    /**
     * Each call inflates a new layout and replaces the content, so listeners are attached again to
     * the new views.
     */
    fun displayDialog(callBack: PhoneNumberDialogCallback? = null){
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = PopUpPhoneNumberBinding.inflate(inflater)
        setContentView(binding.root)
        setCancelable(true)
        setUpClicks(callBack)
        this.show()
    }

    private fun setUpClicks(callBack: PhoneNumberDialogCallback?){
        binding.close.setOnClickListener { this.dismiss() }
        binding.continueBtn.setOnClickListener {
            when{
                binding.phoneNumberET.text.isNullOrEmpty() -> context.toast(context.getString(R.string.input_phone_number))
                // Only the character count is checked: 11 characters is rejected, while 10 or 12
                // passes with no digit check.
                binding.phoneNumberET.text.toString().length != 10 && binding.phoneNumberET.text.toString().length  != 12
                    -> context.toast(context.getString(R.string.input_valid_phone_number))
                else -> {
                    // The number is stored even when no callback was supplied.
                    AppPreferences(context).setValue(context.getString(R.string.msisdn), (binding.phoneNumberET.text.toString()).formatMsisdn())
                    callBack?.returnMsisdn((binding.phoneNumberET.text.toString()).formatMsisdn())
                    dismiss()
                }
            }
        }
    }
}

/*
 * Shows a bottom sheet that reports a payment outcome. displayDialog inflates a fresh layout,
 * wires the continue button, fills in the status and description, and shows the sheet. When the
 * status equals the unsuccessful string, the image switches to a red-tinted error icon. Continue
 * hands the displayed status back through the optional callback and then dismisses.
 */
package com.welnolin.ibima.ui.screens.policies.views

import android.content.Context
import android.view.LayoutInflater
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welnolin.ibima.R
import com.welnolin.ibima.base.BaseActivity
import com.welnolin.ibima.databinding.PopUpPaymentBinding
import com.welnolin.ibima.utils.extensions.formatMsisdn
import com.welnolin.ibima.utils.extensions.setTint

class PaymentDialog(val activity: BaseActivity): BottomSheetDialog(activity) {

    private lateinit var binding: PopUpPaymentBinding

    fun displayDialog(status: String, description: String, callBack: PaymentDialogCallback? = null) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A new binding is made on every call, and it must exist before setUpClicks because the
        // click listener reads binding.statusTV.
        binding = PopUpPaymentBinding.inflate(inflater)
        setContentView(binding.root)
        setCancelable(true)

        setUpClicks(callBack)

        binding.statusTV.text = status
        binding.desc.text = description
        // contentEquals is an exact, case-sensitive match against the localized string, so any
        // other status keeps the layout's default image.
        if (status.contentEquals(context.getString(R.string.unsuccessful))) {
            binding.img.setImageResource(R.mipmap.error)
            binding.img.setTint(android.R.color.holo_red_light)
        }

        show()
    }


    private fun setUpClicks(callBack: PaymentDialogCallback? = null) {
        binding.continueBtn.setOnClickListener {
            // Sends the status text as shown, passed through formatMsisdn, rather than the
            // original argument; with a null callback the sheet only dismisses.
            callBack?.returnStatus(binding.statusTV.text.toString().formatMsisdn())
            dismiss()
        }
    }

}

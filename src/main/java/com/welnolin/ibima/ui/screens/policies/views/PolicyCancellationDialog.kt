/*
 * Bottom sheet that collects a free-text reason for cancelling a policy. displayDialog inflates
 * the layout, wires the close and continue buttons, and shows the sheet. Continue rejects an empty
 * reason with a toast; otherwise it passes the text to the optional callback and dismisses.
 */
package com.welnolin.ibima.ui.screens.policies.views

import android.content.Context
import android.view.LayoutInflater
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welnolin.ibima.R
import com.welnolin.ibima.base.BaseActivity
import com.welnolin.ibima.databinding.PopUpCancellationBinding
import com.welnolin.ibima.utils.extensions.toast

class PolicyCancellationDialog(val activity: BaseActivity) : BottomSheetDialog(activity) {

    private lateinit var binding: PopUpCancellationBinding
    private var passwordVisible = false

    fun displayDialog(callBack: PolicyCancellationDialogCallback? = null) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = PopUpCancellationBinding.inflate(inflater)
        setContentView(binding.root)
        setCancelable(true)

        setUpClicks(callBack)

        show()
    }

    private fun setUpClicks(callBack: PolicyCancellationDialogCallback? = null) {
        binding.close.setOnClickListener { dismiss() }

        binding.continueBtn.setOnClickListener {
            // Only emptiness is checked, so a reason made only of spaces is accepted.
            if (binding.description.text.isNullOrEmpty()) {
                context.toast(context.getString(R.string.cancellation_reason))
            } else {
                callBack?.returnReason(binding.description.text.toString())
                dismiss()
            }
        }
    }
}

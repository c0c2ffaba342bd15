/*
 * Shows a bottom sheet with a quoted premium. Each displayDialog call inflates a new binding,
 * wires the continue button, fills in the HTML-formatted description and the bold premium, shows
 * the commission row for agents, and then shows the sheet.
 */
package com.welnolin.ibima.ui.screens.quotation.views

import android.content.Context
import android.graphics.Typeface
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welnolin.ibima.R
import com.welnolin.ibima.base.BaseActivity
import com.welnolin.ibima.databinding.PopUpPremiumBinding
import com.welnolin.ibima.utils.extensions.formatNumber

class QuotationDialog(val activity: BaseActivity) : BottomSheetDialog(activity) {

    /**
     * Assigned only inside displayDialog, so setUpClicks and every view access must happen after
     * inflation there.
     */
    private lateinit var binding: PopUpPremiumBinding

    fun displayDialog(
        isAgent: Boolean,
        product: String,
        period: String,
        premium: Double,
        discountedPremium: Double
    ) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = PopUpPremiumBinding.inflate(inflater)

        setContentView(binding.root)
        setCancelable(true)

        // Must run after binding is assigned at the inflate step, because setUpClicks reads
        // binding.
        setUpClicks()

        binding.desc.text = Html.fromHtml(
            String.format(
                context.getString(R.string.premium_payable),
                product,
                period
            )
        )
        binding.premium.text = premium.toString().formatNumber()
        binding.premium.typeface = Typeface.DEFAULT_BOLD

        // Commission is the gap between the two amounts, for example premium 1200 and discounted
        // 1000 show 200. Otherwise the row keeps the visibility the layout declares.
        if (isAgent && premium != discountedPremium) {
            binding.commissionLayout.visibility = View.VISIBLE
            binding.commission.text = (premium - discountedPremium).toString().formatNumber()
        }

        show()
    }

    private fun setUpClicks() {
        binding.continueBtn.setOnClickListener { dismiss() }
    }
}

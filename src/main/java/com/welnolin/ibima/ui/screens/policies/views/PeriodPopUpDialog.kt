/*
 * Bottom sheet for choosing a cover period, an optional tonnage and a seating capacity across a
 * list of products. displayDialog merges every product's periods and tonnes into spinner lists and
 * reveals the tonnage and seating inputs only when some product needs them. It also installs
 * listeners that store the current selections in fields. The continue button checks those fields
 * and passes them to the callback. The period label list and periodsArray are kept in step, with
 * the labels shifted by one for the placeholder entry.
 */
package com.welnolin.ibima.ui.screens.policies.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welnolin.ibima.R
import com.welnolin.ibima.base.BaseActivity
import com.welnolin.ibima.databinding.PopUpPeriodBinding
import com.welnolin.ibima.ui.screens.policies.models.PolicyModels
import com.welnolin.ibima.utils.extensions.toast

class PeriodPopUpDialog(val activity: BaseActivity) : BottomSheetDialog(activity) {

    private lateinit var binding: PopUpPeriodBinding
    /**
     * Index 0 holds the select-period placeholder, and index i greater than 0 labels
     * periodsArray[i - 1].
     */
    private val periodsStringArray: MutableList<String> = mutableListOf()
    private val periodsArray: MutableList<PolicyModels.Periods> = mutableListOf()
    private val tonnesArray: MutableList<String> = mutableListOf()
    private lateinit var periodsAdapter: ArrayAdapter<String>
    private lateinit var tonnesAdapter: ArrayAdapter<String>
    /**
     * Stays null until a non-placeholder period is picked, and continue refuses to proceed while
     * it is null.
     */
    private var selectedPeriod: PolicyModels.Periods? = null
    /**
     * Stays "0" unless the tonnage spinner reports a selection, which cannot happen when that
     * spinner is left hidden.
     */
    private var tonnage: String = "0"
    private var seatingCapacity: String = "0"

    fun displayDialog(products: ArrayList<PolicyModels.Product>, callBack: PeriodPopUpDialogCallback? = null) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = PopUpPeriodBinding.inflate(inflater)
        setContentView(binding.root)
        setCancelable(true)

        setUpClicks(callBack)

        // The placeholder goes in first so that spinner position 0 never maps to a real period.
        periodsStringArray.clear()
        periodsStringArray.add(context.getString(R.string.select_period))
        for (product in products) {
            for (period in product.periods) {
                // The description is force-unwrapped, so a period without one throws here.
                val periodDescription = period.description!!
                // Periods are deduplicated by description. For example, if two products each offer
                // "Annual", one entry is shown and periodsArray keeps the first product's Periods
                // object.
                if (!periodsStringArray.contains(periodDescription)) {
                    periodsStringArray.add(periodDescription)
                    periodsArray.add(period)
                }
            }

            // hasTonnage and hasSeats are force-unwrapped. Tonnes are deduplicated by their string
            // form, which is also what the spinner displays.
            if (product.hasTonnage!!) {
                for (tonne in product.tonnes) {
                    if (!tonnesArray.contains(tonne.toString())) {
                        tonnesArray.add(tonne.toString())
                    }
                }
            }

            // A single product with seats is enough to reveal the seating input, which is cleared
            // each time it is revealed.
            if (product.hasSeats!!) {
                binding.seatingCapacityTV.visibility = View.VISIBLE
                binding.seatingCapacity.visibility = View.VISIBLE
                binding.seatingCapacity.setText("")
            }
        }

        periodsAdapter = ArrayAdapter(context, R.layout.spinner_text, periodsStringArray)
        periodsAdapter.setDropDownViewResource(R.layout.spinner_text)
        binding.periodSpinner.adapter = periodsAdapter

        // The tonnage spinner gets an adapter and becomes visible only when at least one tonne was
        // collected.
        if (tonnesArray.isNotEmpty()) {
            tonnesAdapter = ArrayAdapter(context, R.layout.spinner_text, tonnesArray)
            tonnesAdapter.setDropDownViewResource(R.layout.spinner_text)
            binding.tonnageSpinner.adapter = tonnesAdapter
            binding.tonnageTV.visibility = View.VISIBLE
            binding.tonnageSpinner.visibility = View.VISIBLE
        }

        binding.periodSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener,
            AdapterView.OnItemClickListener {
            override fun onItemSelected(
                parentView: AdapterView<*>?,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                // position 0 is the "select period" placeholder
                if (position != 0) {
                    // Shifts by one for the placeholder: position 2 selects periodsArray[1], the
                    // second distinct period.
                    selectedPeriod = periodsArray[position - 1]
                } else {
                    selectedPeriod = null
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}

            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            }
        }

        binding.tonnageSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener,
            AdapterView.OnItemClickListener {
            override fun onItemSelected(
                parentView: AdapterView<*>?,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                // The tonnes list has no placeholder, so the position indexes it directly.
                tonnage = tonnesArray[position]
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}

            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            }
        }

        show()
    }

    private fun setUpClicks(callBack: PeriodPopUpDialogCallback? = null) {
        binding.close.setOnClickListener {
            dismiss()
        }

        binding.continueBtn.setOnClickListener {
            // The period is checked before the seating input, so only the first missing value is
            // reported.
            if (selectedPeriod == null) {
                context.toast(context.getString(R.string.select_period))
            } else if (binding.seatingCapacity.text.isNullOrEmpty()) {
                context.toast(context.getString(R.string.enter_seating_capacity))
            } else {
                // selectedPeriod is non-null here because of the first branch, and the seating
                // value is sent as raw text.
                callBack?.returnPeriod(selectedPeriod!!, tonnage, binding.seatingCapacity.text.toString())
                dismiss()
            }
        }
    }
}

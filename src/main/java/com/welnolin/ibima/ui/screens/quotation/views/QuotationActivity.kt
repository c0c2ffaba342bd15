/*
 * Lets the user pick a motor product and a period, supply seating capacity or tonnage when that
 * product uses them, then request a premium quotation and show it in a dialog. onCreate wires the
 * views, the click handlers and the two observers. The product list requested at start arrives
 * through productsResult, which fills products and the product spinner. Choosing a product
 * rebuilds the period and tonnage spinners, and choosing a period sets selectedPeriod. The
 * calculate button checks these choices and calls getQuotation, whose result arrives through
 * premiumResult. Every spinner keeps a placeholder at position 0, so spinner position p matches
 * list index p - 1.
 */
package com.welnolin.ibima.ui.screens.quotation.views

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import com.welnolin.ibima.R
import com.welnolin.ibima.base.BaseActivity
import com.welnolin.ibima.data.BaseResponse
import com.welnolin.ibima.databinding.ActivityQuotationBinding
import com.welnolin.ibima.dialogs.Dialog
import com.welnolin.ibima.ui.screens.policies.models.PolicyModels
import com.welnolin.ibima.ui.screens.policies.viewmodel.PoliciesViewModel
import com.welnolin.ibima.utils.extensions.toast

class QuotationActivity : BaseActivity() {
    private lateinit var binding: ActivityQuotationBinding
    private val viewModel: PoliciesViewModel by viewModels()

    /**
     * Loaded products in the order received. Product spinner position p maps to products[p - 1],
     * so position 3 gives products[2].
     */
    private val products = arrayListOf<PolicyModels.Product>()

    /**
     * Null means nothing is chosen yet. The calculate handler refuses to request a quote until
     * both selections are set.
     */
    var selectedProduct: PolicyModels.Product? = null
    var selectedPeriod: PolicyModels.Periods? = null

    private lateinit var productsAdapter: ArrayAdapter<String>
    /**
     * Each ArrayAdapter built over one of these lists keeps that list as its storage, so clearing
     * or adding through the adapter changes the list too.
     */
    private val productsStringArray: MutableList<String> = ArrayList()

    private lateinit var periodsAdapter: ArrayAdapter<String>
    private val periodsStringArray: MutableList<String> = ArrayList()

    private lateinit var tonnageAdapter: ArrayAdapter<String>
    /**
     * Holds tonnage values as text. At calculate, the selected entry is parsed back with toFloat,
     * so every entry must be numeric.
     */
    private val tonnageStringArray: MutableList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQuotationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setUpViews must run first because it initializes periodsAdapter, which the product
        // listener's placeholder branch uses.
        setUpViews()
        setUpClicks()
        setUpLiveData()
    }

    private fun setUpViews() {
        // The motor product list comes back later through productsResult. Until then the product
        // spinner has no adapter.
        viewModel.getTypeProducts(getString(R.string.motor))

        // Until a product is chosen, the period spinner holds only its placeholder.
        periodsStringArray.add(getString(R.string.select_period))
        periodsAdapter = ArrayAdapter(this, R.layout.spinner_text, periodsStringArray)
        periodsAdapter.setDropDownViewResource(R.layout.spinner_text)
        binding.periodSpinner.adapter = periodsAdapter

        //region PRODUCTS SPINNER
        binding.productSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {
                override fun onItemSelected(
                    parentView: AdapterView<*>?,
                    selectedItemView: View?,
                    position: Int,
                    id: Long
                ) {
                    // Spinners report their initial selection, so this branch also runs once the
                    // product adapter is set.
                    if (position == 0) {
                        //Position 0 is the "select product" placeholder
                        selectedProduct = null
                        // Dropping the period as well means calculate asks for a period again
                        // after a product is re-chosen, and its spinner shows only its placeholder.
                        selectedPeriod = null
                        // Because periodsAdapter wraps periodsStringArray, this also empties that
                        // list before the placeholder goes back in.
                        periodsAdapter.clear()
                        periodsAdapter.add(getString(R.string.select_period))
                    } else {
                        // Subtract one to skip the placeholder.
                        selectedProduct = products[position - 1]

                        // Period labels are rebuilt in the order of selectedProduct.periods. This
                        // keeps period position p equal to periods[p - 1] in the period listener.
                        periodsStringArray.clear()
                        periodsStringArray.add(getString(R.string.select_period))
                        periodsStringArray.addAll(selectedProduct!!.periods.map { periods ->
                            periods.description!!
                        })

                        //has tonnes and seating capacity
                        if (selectedProduct!!.hasSeats!!) {
                            binding.sittingCapacityTV.visibility = View.VISIBLE
                            binding.seatingCapacity.visibility = View.VISIBLE
                            // The field is cleared so the user must type a fresh value. The
                            // calculate handler rejects an empty field for products with seats.
                            binding.seatingCapacity.setText("")
                        } else {
                            binding.sittingCapacityTV.visibility = View.GONE
                            binding.seatingCapacity.visibility = View.GONE
                            // The hidden field holds "0" so that toInt in the calculate handler
                            // still parses it.
                            binding.seatingCapacity.setText("0")
                        }

                        // With tonnage, one label is made per entry in tonnes. Without tonnage,
                        // the hidden spinner holds a single "0", which the calculate handler
                        // parses to 0.0.
                        if (selectedProduct!!.hasTonnage!!) {
                            tonnageStringArray.clear()
                            for (i in 0 until selectedProduct!!.tonnes!!.size) {
                                tonnageStringArray.add(selectedProduct!!.tonnes!![i]!!.toString())
                            }

                            // A fresh adapter is set on each product change, so the tonnage
                            // spinner starts again at its first entry.
                            tonnageAdapter =
                                ArrayAdapter(
                                    this@QuotationActivity,
                                    R.layout.spinner_text,
                                    tonnageStringArray
                                )
                            tonnageAdapter.setDropDownViewResource(R.layout.spinner_text)
                            binding.tonnageSpinner.adapter = tonnageAdapter

                            binding.tonnageTV.visibility = View.VISIBLE
                            binding.tonnageSpinner.visibility = View.VISIBLE
                        } else {
                            binding.tonnageTV.visibility = View.GONE
                            binding.tonnageSpinner.visibility = View.GONE

                            tonnageStringArray.clear()
                            tonnageStringArray.add("0")
                            tonnageAdapter =
                                ArrayAdapter(
                                    this@QuotationActivity,
                                    R.layout.spinner_text,
                                    tonnageStringArray
                                )
                            tonnageAdapter.setDropDownViewResource(R.layout.spinner_text)
                            binding.tonnageSpinner.adapter = tonnageAdapter
                        }

                        // The new adapter is set after periodsStringArray is refilled, so the
                        // spinner shows the new product's periods, starting from the placeholder.
                        periodsAdapter =
                            ArrayAdapter(
                                this@QuotationActivity,
                                R.layout.spinner_text,
                                periodsStringArray
                            )
                        periodsAdapter.setDropDownViewResource(R.layout.spinner_text)
                        binding.periodSpinner.adapter = periodsAdapter
                    }
                }

                override fun onNothingSelected(parentView: AdapterView<*>?) {
                    // no need
                }

                override fun onItemClick(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // no need
                }
            }
        //endregion

        //region PERIODS SPINNER
        binding.periodSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {
                override fun onItemSelected(
                    parentView: AdapterView<*>?,
                    selectedItemView: View?,
                    position: Int,
                    id: Long
                ) {
                    // The labels built in the product listener follow selectedProduct.periods in
                    // order, so position minus one picks the matching period.
                    if (position == 0) {
                        //Position 0 is the "select period" placeholder
                        selectedPeriod = null
                    } else {
                        selectedPeriod = selectedProduct!!.periods[position - 1]
                    }
                }

                override fun onNothingSelected(parentView: AdapterView<*>?) {
                    // no need
                }

                override fun onItemClick(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // no need
                }
            }
        //endregion
    }

    /**
     * Puts the placeholder first, then one label per product in list order. This runs on every
     * successful load, so labels always line up with products.
     */
    private fun setUpProductsSpinner() {
        productsStringArray.clear()
        productsStringArray.add(getString(R.string.select_product))
        productsStringArray.addAll(products.map {
            it.name!!
        })

        productsAdapter = ArrayAdapter(this, R.layout.spinner_text, productsStringArray)
        productsAdapter.setDropDownViewResource(R.layout.spinner_text)
        binding.productSpinner.adapter = productsAdapter
    }

    private fun setUpClicks() {
        binding.back.setOnClickListener {
            onBackPressed()
        }

        // Checks run in order: product, then period, then seats. The first one that fails shows
        // its prompt and stops the request.
        binding.calculate.setOnClickListener {
            if (selectedProduct == null) {
                toast(getString(R.string.select_product))
            } else if (selectedPeriod == null) {
                toast(getString(R.string.select_period))
            } else if (selectedProduct!!.hasSeats!! && binding.seatingCapacity.text.toString().isNullOrEmpty()) {
                toast(getString(R.string.enter_seating_capacity))
            } else {
                hideSoftKeyboard()

                // Seats are parsed with toInt, and tonnage comes from the selected tonnage label
                // parsed with toFloat. For a product without tonnage, that label is the single
                // "0".
                viewModel.getQuotation(
                    selectedProduct!!.id.toString(),
                    selectedPeriod!!.id.toString(),
                    binding.seatingCapacity.text.toString().toInt(),
                    binding.tonnageSpinner.selectedItem.toString().toFloat()
                )
            }
        }
    }

    private fun setUpLiveData() {
        // Loading is ignored for products. An error, or any other response, shows a message and
        // leaves the screen, since there is nothing to choose from.
        viewModel.productsResult.observe(this) { response ->
            when (response) {
                is BaseResponse.Loading -> {
                }
                is BaseResponse.Success -> {
                    // Results replace products, so a success delivered again adds no repeats.
                    // setUpProductsSpinner then rebuilds every label from the whole list, so labels
                    // and products stay index-aligned.
                    response.data?.data?.let { products.clear(); products.addAll(it) }
                    setUpProductsSpinner()
                }
                is BaseResponse.Error -> {
                    toast(response.msg.toString())
                    onBackPressed()
                }
                else -> {
                    toast(getString(R.string.error_message))
                    onBackPressed()
                }
            }
        }

        // Loading shows the progress dialog, and every other branch dismisses it before showing
        // any result.
        viewModel.premiumResult.observe(this) { response ->
            when (response) {
                is BaseResponse.Loading -> {
                    showProgressDialog()
                }
                is BaseResponse.Success -> {
                    dismissProgressDialog()
                    // The first argument is true when the user is an agent or a dealer. The names
                    // shown come from the current selections, followed by the payable and
                    // discounted premiums.
                    QuotationDialog(this).displayDialog(
                        getUserDetails().isAgent!! || getUserDetails().isDealer!!,
                        selectedProduct?.name.toString(),
                        selectedPeriod?.description.toString(),
                        response.data?.premiums?.payablePremium!!,
                        response.data?.premiums?.discountedPremium!!
                    )
                }
                is BaseResponse.Error -> {
                    dismissProgressDialog()
                    // On error the screen stays open, so the user can change the inputs and
                    // calculate again.
                    Dialog(this).displayDialog("${response.msg}", null)
                }
                else -> {
                    dismissProgressDialog()
                    Dialog(this).displayDialog(getString(R.string.error_message), null)
                }
            }
        }
    }
}

/*
 * Shows a screen of motor insurance subtypes and turns the user's choice of subtype and period
 * into a quotation request. On start it asks the view model for the motor products and groups them
 * by subtype into productMap when they arrive. Each of the six subtype buttons opens
 * PeriodPopUpDialog with that subtype's products. The dialog's callback stores the period, tonnage
 * and seating capacity, then requests quotations. A non-empty premiums result opens
 * QuotationsActivity with those stored values, so products must have loaded before any button can
 * get past the "not available" dialog.
 */
package com.welnolin.ibima.ui.screens.policies.views

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.google.gson.Gson
import com.welnolin.ibima.R
import com.welnolin.ibima.base.BaseActivity
import com.welnolin.ibima.data.BaseResponse
import com.welnolin.ibima.databinding.ActivityPolicyTypesBinding
import com.welnolin.ibima.dialogs.Dialog
import com.welnolin.ibima.ui.screens.policies.models.PolicyModels
import com.welnolin.ibima.ui.screens.policies.viewmodel.PoliciesViewModel
import com.welnolin.ibima.utils.extensions.toast

class PolicyTypesActivity : BaseActivity() {

    /**
     * Assigned in onCreate before setUpViews, setUpClicks and setUpLiveData touch any view.
     */
    lateinit var binding: ActivityPolicyTypesBinding
    private val viewModel : PoliciesViewModel by viewModels()
    /**
     * Stays null until a period dialog returns. It is set before getQuotations is called, so a
     * premiums result from that flow finds it filled.
     */
    var selectedPeriod : PolicyModels.Periods? = null
    /**
     * Holds the latest product list; it is replaced on each product success and is the only source
     * of productMap.
     */
    private var products = arrayListOf<PolicyModels.Product>()
    /**
     * Keys are product subtype strings, compared against the subtype string resources in the click
     * handlers. A missing key means no loaded product has that subtype.
     */
    var productMap = hashMapOf<String, ArrayList<PolicyModels.Product>>()
    /**
     * Kept as strings because they are passed to QuotationsActivity as they came from the dialog;
     * "0" remains only if no period has been chosen yet.
     */
    var selectedTonnage = "0"
    var seatingCapacity = "0"
    /**
     * Copied from the launching intent and passed on unchanged to QuotationsActivity.
     */
    var pageTitle = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPolicyTypesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The product request starts here, before the observers exist. LiveData hands the current
        // value to a new active observer, so a result that arrives earlier is still delivered.
        setUpViews()
        setUpClicks()
        setUpLiveData()
    }

    private fun setUpViews() {
        val type: String = getString(R.string.motor)
        // The result comes back through productsResult, not as a return value.
        viewModel.getTypeProducts(type)

        // The title extra must be present, since the !! throws NullPointerException when it is
        // absent.
        pageTitle = intent.getStringExtra(getString(R.string.title))!!
        binding.title.text = pageTitle
    }

    private fun setUpClicks() {
        binding.back.setOnClickListener {
            onBackPressed()
        }

        // The six subtype buttons share this pattern and differ only in the subtype string
        // resource used for the lookup and the quotation request.
        binding.motorPrivate.setOnClickListener {
            // This is false until products have loaded, and also when none of them has this
            // subtype.
            if (productMap.containsKey(getString(R.string.subtype_private))) {
                // The dialog is given only the products grouped under this subtype.
                PeriodPopUpDialog(this@PolicyTypesActivity).displayDialog(
                    productMap.get(getString(R.string.subtype_private))!!,
                    object : PeriodPopUpDialogCallback {
                        override fun returnPeriod(
                            period: PolicyModels.Periods,
                            tonnage: String,
                            seatingCapacity: String
                        ) {
                            // Stored in fields so the premiums observer can forward them once the
                            // quotations arrive.
                            selectedPeriod = period
                            selectedTonnage = tonnage
                            // Qualified because the callback parameter has the same name and would
                            // otherwise shadow the field.
                            this@PolicyTypesActivity.seatingCapacity = seatingCapacity
                            val subType: String = getString(R.string.subtype_private)
                            // toInt and toFloat throw NumberFormatException on non-numeric text,
                            // for example an empty string. "14" becomes 14 and "3.5" becomes 3.5f.
                            viewModel.getQuotations(
                                subType,
                                selectedPeriod!!.id.toString(),
                                seatingCapacity.toInt(),
                                tonnage.toFloat()
                            )
                        }
                    })

            } else {
                Dialog(this@PolicyTypesActivity).displayDialog(getString(R.string.product_currently_not_available), null)
            }
        }

        // Commercial follows the same flow, keyed by the commercial subtype.
        binding.commercial.setOnClickListener {
            if (productMap.containsKey(getString(R.string.subtype_commercial))) {
                PeriodPopUpDialog(this@PolicyTypesActivity).displayDialog(
                    productMap.get(getString(R.string.subtype_commercial))!!,
                    object : PeriodPopUpDialogCallback {
                        override fun returnPeriod(
                            period: PolicyModels.Periods,
                            tonnage: String,
                            seatingCapacity: String
                        ) {
                            selectedPeriod = period
                            selectedTonnage = tonnage
                            this@PolicyTypesActivity.seatingCapacity = seatingCapacity
                            val subType: String = getString(R.string.subtype_commercial)
                            viewModel.getQuotations(
                                subType,
                                selectedPeriod!!.id.toString(),
                                seatingCapacity.toInt(),
                                tonnage.toFloat()
                            )
                        }
                    })

            } else {
                Dialog(this@PolicyTypesActivity).displayDialog(getString(R.string.product_currently_not_available), null)
            }
        }

        // Motorcycle follows the same flow, keyed by the motorcycle subtype.
        binding.motorbike.setOnClickListener {
            if (productMap.containsKey(getString(R.string.subtype_motorcycle))) {
                PeriodPopUpDialog(this@PolicyTypesActivity).displayDialog(
                    productMap.get(getString(R.string.subtype_motorcycle))!!,
                    object : PeriodPopUpDialogCallback {
                        override fun returnPeriod(
                            period: PolicyModels.Periods,
                            tonnage: String,
                            seatingCapacity: String
                        ) {
                            selectedPeriod = period
                            selectedTonnage = tonnage
                            this@PolicyTypesActivity.seatingCapacity = seatingCapacity
                            val subType: String = getString(R.string.subtype_motorcycle)
                            viewModel.getQuotations(
                                subType,
                                selectedPeriod!!.id.toString(),
                                seatingCapacity.toInt(),
                                tonnage.toFloat()
                            )
                        }
                    })
            } else {
                Dialog(this@PolicyTypesActivity).displayDialog(getString(R.string.product_currently_not_available), null)
            }
        }

        // Tuktuk follows the same flow, keyed by the tuktuk subtype.
        binding.tuktuk.setOnClickListener {
            if (productMap.containsKey(getString(R.string.subtype_tuktuk))) {
                PeriodPopUpDialog(this@PolicyTypesActivity).displayDialog(
                    productMap.get(getString(R.string.subtype_tuktuk))!!,
                    object : PeriodPopUpDialogCallback {
                        override fun returnPeriod(
                            period: PolicyModels.Periods,
                            tonnage: String,
                            seatingCapacity: String
                        ) {
                            selectedPeriod = period
                            selectedTonnage = tonnage
                            this@PolicyTypesActivity.seatingCapacity = seatingCapacity
                            val subType: String = getString(R.string.subtype_tuktuk)
                            viewModel.getQuotations(
                                subType,
                                selectedPeriod!!.id.toString(),
                                seatingCapacity.toInt(),
                                tonnage.toFloat()
                            )
                        }
                    })
            } else {
                Dialog(this@PolicyTypesActivity).displayDialog(getString(R.string.product_currently_not_available), null)
            }
        }

        // Prime mover follows the same flow, keyed by the prime mover subtype.
        binding.primeMover.setOnClickListener {
            if (productMap.containsKey(getString(R.string.subtype_primemover))) {
                PeriodPopUpDialog(this@PolicyTypesActivity).displayDialog(
                    productMap.get(getString(R.string.subtype_primemover))!!,
                    object : PeriodPopUpDialogCallback {
                        override fun returnPeriod(
                            period: PolicyModels.Periods,
                            tonnage: String,
                            seatingCapacity: String
                        ) {
                            selectedPeriod = period
                            selectedTonnage = tonnage
                            this@PolicyTypesActivity.seatingCapacity = seatingCapacity
                            val subType: String = getString(R.string.subtype_primemover)
                            viewModel.getQuotations(
                                subType,
                                selectedPeriod!!.id.toString(),
                                seatingCapacity.toInt(),
                                tonnage.toFloat()
                            )
                        }
                    })
            } else {
                Dialog(this@PolicyTypesActivity).displayDialog(getString(R.string.product_currently_not_available), null)
            }
        }

        // PSV follows the same flow, keyed by the PSV subtype.
        binding.psv.setOnClickListener {
            if (productMap.containsKey(getString(R.string.subtype_psv))) {
                PeriodPopUpDialog(this@PolicyTypesActivity).displayDialog(
                    productMap.get(getString(R.string.subtype_psv))!!,
                    object : PeriodPopUpDialogCallback {
                        override fun returnPeriod(
                            period: PolicyModels.Periods,
                            tonnage: String,
                            seatingCapacity: String
                        ) {
                            selectedPeriod = period
                            selectedTonnage = tonnage
                            this@PolicyTypesActivity.seatingCapacity = seatingCapacity
                            val subType: String = getString(R.string.subtype_psv)
                            viewModel.getQuotations(
                                subType,
                                selectedPeriod!!.id.toString(),
                                seatingCapacity.toInt(),
                                tonnage.toFloat()
                            )
                        }
                    })
            } else {
                Dialog(this@PolicyTypesActivity).displayDialog(getString(R.string.product_currently_not_available), null)
            }
        }
    }

    private fun setUpLiveData() {
        // The product load shows no progress dialog, so the buttons stay tappable and report "not
        // available" until a success arrives.
        viewModel.productsResult.observe(this) {
            when (it) {
                is BaseResponse.Loading -> {
                }
                is BaseResponse.Success -> {
                    // Replaces the products held, so a success delivered again adds no repeats. A
                    // success with null data keeps them, and the map is rebuilt from them.
                    it.data?.data?.let { data -> products.clear(); products.addAll(data) }
                    // The map is rebuilt after every success, so lookups always reflect the
                    // current products.
                    createProductMapFromResponse()

                }
                is BaseResponse.Error -> {
                    // A failed product load leaves the screen, because no button could work
                    // without products.
                    Dialog(this@PolicyTypesActivity).displayDialog("${it.msg}", null)
                    toast(it.msg.toString())
                    onBackPressed()
                }
                else -> {
                    // Any other response state also closes the screen, after a generic error
                    // toast.
                    toast(getString(R.string.error_message))
                    onBackPressed()
                }
            }
        }

        // Handles the quotation request started by the period dialog callbacks.
        viewModel.premiumsResult.observe(this) {
            when (it) {
                is BaseResponse.Loading -> {
                    // The progress dialog is dismissed in every other branch, including error and
                    // unknown states.
                    showProgressDialog()
                }
                is BaseResponse.Success -> {
                    dismissProgressDialog()

                    // Both a null list and an empty list keep the user on this screen with the
                    // "not available" dialog.
                    if (it.data?.data.isNullOrEmpty()) {
                        Dialog(this@PolicyTypesActivity).displayDialog(getString(R.string.product_currently_not_available), null)
                    } else {
                        val intent = Intent(this@PolicyTypesActivity, QuotationsActivity::class.java)
                        // The quotations are serialized to a JSON string, so QuotationsActivity
                        // receives them as text rather than as objects.
                        intent.putExtra(getString(R.string.products), Gson().toJson(it.data?.data))
                        // Serializes the period chosen in the most recent dialog callback.
                        intent.putExtra(getString(R.string.period), Gson().toJson(selectedPeriod))
                        intent.putExtra(getString(R.string.tonnage), selectedTonnage)
                        intent.putExtra(getString(R.string.title), pageTitle)
                        // Tonnage and seating capacity travel as the raw strings the dialog
                        // returned.
                        intent.putExtra(getString(R.string.seating_capacity), seatingCapacity)
                        startActivity(intent)
                    }
                }
                is BaseResponse.Error -> {
                    // Unlike a product failure, this branch shows only the dialog and no toast
                    // before leaving.
                    dismissProgressDialog()
                    Dialog(this@PolicyTypesActivity).displayDialog("${it.msg}", null)
                    onBackPressed()
                }
                else -> {
                    dismissProgressDialog()
                    onBackPressed()
                }
            }
        }
    }

    // Groups the loaded products by their subtype
    fun createProductMapFromResponse(): HashMap<String, ArrayList<PolicyModels.Product>> {

        // Read once before the loop; products is only changed on the main thread by the observer,
        // so the size holds during the loop.
        val productsSize = products.size
        // Cleared so subtypes from an earlier product list do not remain.
        productMap.clear()

        for(i in 0 until productsSize) {
            // Throws NullPointerException if any product has no subtype, which stops the whole map
            // build.
            val subType = products[i].subtype!!
            // Grouping keeps list order. For example, products p0, p1 and p2 with subtypes A, B
            // and A give A to [p0, p2] and B to [p1].
            if(!productMap.containsKey(subType)) {
                productMap.put(subType, arrayListOf<PolicyModels.Product>())
            }
            productMap[subType]?.add(products[i])
        }

        // Returns the field itself, not a copy; the observer ignores the return value and reads
        // productMap directly.
        return productMap
    }
}

/*
 * Runs a two-step form for a motor policy: a bio-data step, then a vehicle-details step, both in
 * one layout and switched by visibility. The product, period, tonnage and seating capacity come in
 * as intent extras, the first two as Gson JSON. They are shown read-only and kept in fields that
 * the Next handler reads later. `position` is shared by the back handling, the Next handler and
 * `toggleView`, and it decides which step is visible. Once every check passes, the inputs go into
 * a `MotorPolicyRequest`, which is sent as JSON, with the display values, to
 * `PolicySummaryActivity`.
 */
package com.welnolin.ibima.ui.screens.policies.views

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import com.google.gson.Gson
import com.welnolin.ibima.R
import com.welnolin.ibima.base.BaseActivity
import com.welnolin.ibima.databinding.ActivityNewPolicyBinding
import com.welnolin.ibima.dialogs.DatePicker
import com.welnolin.ibima.ui.screens.policies.models.PolicyModels
import com.welnolin.ibima.ui.screens.policies.viewmodel.PoliciesViewModel
import com.welnolin.ibima.utils.extensions.formatDateTime
import com.welnolin.ibima.utils.extensions.formatNumber
import com.welnolin.ibima.utils.extensions.isValidEmail
import com.welnolin.ibima.utils.extensions.toast
import java.util.Calendar

class NewPolicyActivity : BaseActivity() {
    private lateinit var binding: ActivityNewPolicyBinding
    private val viewModel: PoliciesViewModel by viewModels()
    /**
     * 0 is the bio-data step and 1 is the vehicle-details step. It never goes past 1.
     */
    private var position = 0
    /**
     * Filled from the intent in setUpViews. The Next handler reads its id, name and premiums, and
     * both premiums are dereferenced with `!!` when the summary is built.
     */
    var selectedProduct: PolicyModels.PremiumsModel? = null
    /**
     * Stays empty until the date picker succeeds. The Next handler uses the empty value to block
     * submission, and the stored yyyy-MM-dd string is copied as-is into the request.
     */
    var startDate : String = ""
    var selectedPeriod: PolicyModels.Periods? = null
    /**
     * Held as text because it arrives as a string extra. It is parsed with toFloat both for the
     * visibility check and for the request.
     */
    var selectedTonnage: String = "0"
    var seatingCapacity = "0"
    var title = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewPolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpViews()
        setUpClicks()
    }

    /**
     * On the vehicle step, back returns to the bio-data step instead of closing the screen. The
     * on-screen back button also routes through here.
     */
    override fun onBackPressed() {
        if (position == 1) {
            position--
            toggleView(position)
        } else
            super.onBackPressed()
    }

    private fun setUpViews(){
        binding.bioDataTV.setTypeface(null,Typeface.BOLD)

        // Each extra read here uses `!!`, so a missing extra throws a NullPointerException while
        // the screen is being created.
        title = intent?.getStringExtra(getString(R.string.title))!!
        binding.title.setText(title)

        val products = intent.getStringExtra(getString(R.string.products))!!
        val periods = intent.getStringExtra(getString(R.string.period))!!
        selectedTonnage = intent.getStringExtra(getString(R.string.tonnage))!!
        seatingCapacity  = intent.getStringExtra(getString(R.string.seating_capacity))!!

        selectedProduct = Gson().fromJson(products, PolicyModels.PremiumsModel ::class.java )
        selectedPeriod = Gson().fromJson(periods, PolicyModels.Periods ::class.java )

        Log.e("New Policy>>>",selectedTonnage)

        handleCarMake()
        // Shows the product as "name @ KES premium", with the premium passed through formatNumber.
        binding.productET.setText(selectedProduct?.productName + " @ KES "+ selectedProduct?.payablePremium.toString().formatNumber() )
        binding.periodET.setText(selectedPeriod?.description)

        binding.seatingCapacityET.setText(seatingCapacity)
        // Capacity is compared as a string, so only the exact text "0" hides the field.
        if (seatingCapacity != "0") {
            binding.seatingCapacityTV.visibility = View.VISIBLE
            binding.seatingCapacityET.visibility = View.VISIBLE
        }
        else {
            binding.seatingCapacityTV.visibility = View.GONE
            binding.seatingCapacityET.visibility = View.GONE
        }

        binding.tonnageET.setText(selectedTonnage)
        /** Handle Tonnage View Visibility **/
        if (selectedTonnage.toFloat() != 0f) {
            binding.tonnageTV.visibility = View.VISIBLE
            binding.tonnageET.visibility = View.VISIBLE
        }
        else {
            binding.tonnageTV.visibility = View.GONE
            binding.tonnageET.visibility = View.GONE
        }
    }

    private fun setUpClicks(){
        binding.back.setOnClickListener{
            onBackPressed()
        }
        binding.startDateET.setOnClickListener {
            handleDatePicker()
        }

        // The checks run top to bottom and only the first failing one shows a toast. The bio-data
        // checks come before the `position == 0` branch, so they must pass before the second step
        // opens, and they are checked again on every later tap. The vehicle checks further down
        // can only be reached once `position` is 1.
        binding.next.setOnClickListener {
            when {
                binding.nameET.text.toString().isEmpty() -> {
                    toast(getString(R.string.enter_name))
                }

                binding.idNumberET.text.toString().isEmpty() -> {
                    toast(getString(R.string.enter_id_number))
                }

                binding.emailET.text.toString().isEmpty() -> {
                    toast(getString(R.string.enter_email))
                }
                !binding.emailET.text.toString().isValidEmail() -> {
                    toast(getString(R.string.input_valid_email))
                }
                binding.msisdnET.text.toString().isEmpty() -> {
                    toast(getString(R.string.enter_msisdn))
                }

                // Moves to the vehicle step instead of submitting. The incremented value is passed
                // to toggleView so the two stay in sync.
                position == 0 -> {
                    position++
                    hideSoftKeyboard()
                    toggleView(position)
                }
                selectedProduct == null -> {
                    toast(getString(R.string.select_product))
                }
                binding.registrationNumberET.text.toString().isEmpty()-> {
                    toast(getString(R.string.enter_registration_number))
                }
                binding.carMakeET.text.toString().isEmpty()-> {
                    toast(getString(R.string.enter_car_make))
                }
                binding.carModelET.text.toString().isEmpty() -> {
                    toast(getString(R.string.enter_model))
                }

                // The field was filled from the intent, so this check fails only if the user
                // clears it. Nothing before the toInt below rejects non-empty text.
                binding.seatingCapacityET.text.toString().isEmpty() -> {
                    toast(getString(R.string.enter_seating_capacity))
                }

                selectedPeriod == null -> {
                    toast(getString(R.string.select_period))
                }
                startDate.isEmpty() -> {
                    toast(getString(R.string.select_start_date))
                }
                else ->{
                    hideSoftKeyboard()

                    // Only the name, ID, email, MSISDN, registration, make, model,
                    // seating-capacity, period and start-date inputs are checked before this
                    // point. The KRA PIN and chassis number are copied even when empty.
                    val request = PolicyModels.MotorPolicyRequest()
                    request.name = binding.nameET.text.toString()
                    request.idNumber = binding.idNumberET.text.toString()
                    request.email = binding.emailET.text.toString()
                    request.msisdn = binding.msisdnET.text.toString()
                    request.kraPin = binding.kraET.text.toString()
                    request.chassisNumber = binding.chassisNumberET.text.toString()
                    // `toString()` on a nullable value gives "null" when the value is missing, but
                    // the product was already checked for null above.
                    request.productID = selectedProduct?.productId.toString()
                    request.registrationNumber = binding.registrationNumberET.text.toString()
                    request.make = binding.carMakeET.text.toString()
                    request.model = binding.carModelET.text.toString()
                    request.seatingCapacity = binding.seatingCapacityET.text.toString().toInt()
                    request.tonnage = selectedTonnage.toFloat()
                    request.periodID = selectedPeriod?.id.toString()
                    request.startDate = startDate


                    val summaryIntent = Intent(this, PolicySummaryActivity::class.java)
                    summaryIntent.putExtra(getString(R.string.product_name), selectedProduct?.productName.toString() )
                    summaryIntent.putExtra(getString(R.string.period_desc), selectedPeriod?.description.toString() )

                    summaryIntent.putExtra(getString(R.string.premium), selectedProduct?.payablePremium.toString() )
                    // Commission is the payable premium minus the discounted premium. For example,
                    // 10000 payable and 9000 discounted gives 1000.
                    summaryIntent.putExtra(getString(R.string.gross_commission),
                        (selectedProduct?.payablePremium!! - selectedProduct?.discountedPremium!!).toString() )

                    // The full request goes over as one JSON string extra. The other extras are
                    // only for display on the summary screen.
                    summaryIntent.putExtra(getString(R.string.policy), Gson().toJson(request))
                    summaryIntent.putExtra(getString(R.string.day), selectedPeriod?.days!!)
                    startActivity(summaryIntent)

                }
            }
        }
    }

    /**
     * Switches which step layout is visible, and restyles the progress line, the step icon and the
     * vehicle label. Only the step-0 branch sets the Next button text.
     */
    private fun toggleView(position: Int) {
        if (position == 0) {
            binding.bioData.visibility = View.VISIBLE
            binding.vehicleDetailsLayout.visibility = View.GONE
            binding.line.setBackgroundResource(R.color.lg)
            binding.passwordCircle.setImageResource(R.drawable.ic_circle)
            binding.vehicleDetailsTV.setTextColor(resources.getColor(R.color.primary_color))
            binding.vehicleDetailsTV.setTypeface(null, Typeface.NORMAL)
            binding.next.text = resources.getString(R.string.next)
        } else {
            binding.bioData.visibility = View.GONE
            binding.vehicleDetailsLayout.visibility = View.VISIBLE
            binding.line.setBackgroundResource(R.color.secondary_color)
            binding.passwordCircle.setImageResource(R.drawable.ic_circle_tick)
            binding.vehicleDetailsTV.setTextColor(resources.getColor(R.color.secondary_color))
            binding.vehicleDetailsTV.setTypeface(null, Typeface.BOLD)
        }
    }

    /**
     * Limits the choice to dates from now up to five days ahead.
     */
    private fun handleDatePicker() {
        val currentTime = Calendar.getInstance().timeInMillis
        // Written in milliseconds: 24 × 60 × 60 × 1000 × 5 = 432,000,000. The product fits in Int
        // and is widened to Long when added to the current time.
        val maxDateInMillis = 24 * 60 * 60* 1000 * 5 + currentTime
        DatePicker(this).pickDate(Calendar.getInstance().timeInMillis,  maxDateInMillis, object :
            DatePicker.DatePickerCallback{
            // The picker is expected to return yyyy-MM-dd. That raw value is kept for the request,
            // and the field shows it reformatted, for example 2024-03-05 becomes "05 March 2024".
            override fun notifySuccess(date: String) {
                binding.startDateET.setText(date.formatDateTime("yyyy-MM-dd","dd MMMM yyyy"))
                startDate = date
            }

            override fun notifyError() {
                toast(getString(R.string.error_message))
            }

        })
    }

    /**
     * Fills the make spinner. Index 0 is a placeholder and the last entry is "other". The
     * selection listener below keeps the hidden carMakeET text in step with the spinner, because
     * the Next handler validates and reads that text field, not the spinner.
     */
    private fun handleCarMake(){
        val cars = mutableListOf<String>()
        cars.add(getString(R.string.select_car_make))
        cars.add(getString(R.string.mercedes))
        cars.add(getString(R.string.toyota))
        cars.add(getString(R.string.nissan))
        cars.add(getString(R.string.mitsubishi))
        cars.add(getString(R.string.mazda))
        cars.add(getString(R.string.subaru))
        cars.add(getString(R.string.honda))
        cars.add(getString(R.string.land_rover))
        cars.add(getString(R.string.suzuki))
        cars.add(getString(R.string.audi))
        cars.add(getString(R.string.bmw))
        cars.add(getString(R.string.volvo))
        cars.add(getString(R.string.peugeot))
        cars.add(getString(R.string.other))
        val makeAdapter = ArrayAdapter(this, R.layout.spinner_text, cars)
        binding.carMake.adapter = makeAdapter

        binding.carMake.onItemSelectedListener = object : AdapterView.OnItemSelectedListener,
            AdapterView.OnItemClickListener {
            override fun onItemSelected(
                parentView: AdapterView<*>?,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                // The placeholder clears the make text, so the make check in the Next handler
                // fails until a real choice is made.
                if (position == 0) {
                    binding.carMakeET.setText("")
                    binding.carMakeET.visibility = View.GONE

                } else if (position == cars.size - 1) {
                    binding.carMakeET.setText("")
                    binding.carMakeET.visibility = View.VISIBLE
                } else {
                    // A named make fills the hidden field with its display string, so no typing is
                    // needed.
                    binding.carMakeET.visibility = View.GONE
                    binding.carMakeET.setText(cars[position])
                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {

            }

            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            }


        }
    }
}

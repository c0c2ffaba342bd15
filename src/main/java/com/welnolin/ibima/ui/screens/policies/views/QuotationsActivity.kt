/*
 * Reads everything it shows from intent extras: a JSON list of quotations, a JSON period, the
 * title, and the vehicle and policy details. They are parsed once in onCreate and passed, with the
 * cached user's role, to QuotationsAdapter, which draws the rows and starts the next screen.
 */
package com.welnolin.ibima.ui.screens.policies.views

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welnolin.ibima.R
import com.welnolin.ibima.base.BaseActivity
import com.welnolin.ibima.ui.screens.policies.adapters.QuotationsAdapter
import com.welnolin.ibima.ui.screens.policies.models.PolicyModels

/**
 * Lists the quotations PolicyTypesActivity or MotorPolicyDetailsActivity fetched, one per product.
 * QuotationsAdapter carries the chosen one on: to NewPolicyActivity for a new policy, or, when the
 * policy extra is present, to the summary of the extension.
 */
class QuotationsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quotations)

        // The TypeToken keeps the element type, so Gson builds PremiumsModel objects rather than
        // maps.
        val quotations: List<PolicyModels.PremiumsModel> = Gson().fromJson(
            intent.getStringExtra(getString(R.string.products)),
            object : TypeToken<List<PolicyModels.PremiumsModel>>() {}.type
        )
        val period = Gson().fromJson(intent.getStringExtra(getString(R.string.period)), PolicyModels.Periods::class.java)
        val user = getUserDetails()

        findViewById<TextView>(R.id.title).text = intent.getStringExtra(getString(R.string.title))
        findViewById<ImageView>(R.id.back).setOnClickListener { onBackPressed() }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter gets one flag, true when the user is an agent or a dealer. Tonnage and
        // seating capacity go through toString, so a missing extra arrives as the text "null". The
        // policy, period_desc and day extras stay nullable.
        recyclerView.adapter = QuotationsAdapter(
            this,
            user.isAgent!! || user.isDealer!!,
            quotations,
            period,
            intent.getStringExtra(getString(R.string.tonnage)).toString(),
            intent.getStringExtra(getString(R.string.seating_capacity)).toString(),
            intent.getStringExtra(getString(R.string.policy)),
            intent.getStringExtra(getString(R.string.period_desc)),
            intent.getStringExtra(getString(R.string.day))
        )
    }
}

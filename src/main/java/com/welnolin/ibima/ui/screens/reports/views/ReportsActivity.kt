/*
 * Hosts the reports screen: a view pager filled by ReportsSectionAdapter, tabs bound to that
 * pager, and a back button.
 */
package com.welnolin.ibima.ui.screens.reports.views

import android.os.Bundle
import com.welnolin.ibima.base.BaseActivity
import com.welnolin.ibima.databinding.ActivityReportsBinding
import com.welnolin.ibima.ui.screens.reports.adapters.ReportsSectionAdapter

class ReportsActivity : BaseActivity() {

    private lateinit var binding: ActivityReportsBinding
    private lateinit var reportsPagerAdapter: ReportsSectionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpViews()
        setUpClicks()
    }

    private fun setUpViews() {
        reportsPagerAdapter = ReportsSectionAdapter(this, supportFragmentManager)
        binding.viewPager.adapter = reportsPagerAdapter
        // setupWithViewPager builds the tabs from the pager adapter's pages, so it runs after the
        // adapter is set.
        binding.tabs.setupWithViewPager(binding.viewPager)
    }

    private fun setUpClicks() {
        // The on-screen back control acts like the system back press.
        binding.back.setOnClickListener { onBackPressed() }
    }
}

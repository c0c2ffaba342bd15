/*
 * Hosts the renewals tabs: onCreate inflates the binding, then setUpViews wires the pager adapter
 * and tab strip before setUpClicks hooks the back button, so the binding must be set first.
 */
package com.welnolin.ibima.ui.screens.renewals.views

import android.os.Bundle

import androidx.viewpager.widget.ViewPager

import com.welnolin.ibima.base.BaseActivity
import com.welnolin.ibima.databinding.ActivityRenewalsBinding
import com.welnolin.ibima.ui.screens.renewals.adapters.RenewalsPagerAdapter

class RenewalsActivity : BaseActivity() {

    private lateinit var binding: ActivityRenewalsBinding
    private lateinit var viewPager: ViewPager
    private lateinit var renewalsPagerAdapter: RenewalsPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding  = ActivityRenewalsBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setUpViews()

        setUpClicks()
    }

    private fun setUpViews(){
        viewPager = binding.viewPager

        renewalsPagerAdapter = RenewalsPagerAdapter(this, supportFragmentManager)

        viewPager.adapter = renewalsPagerAdapter

        binding.tabs.setupWithViewPager(viewPager)

        // Opens on position 1, the tab whose fragment lists renewals due today.
        viewPager.currentItem = 1
    }

    private fun setUpClicks(){
        // The toolbar back button acts like the system back action.
        binding.back.setOnClickListener { onBackPressed() }
    }
}

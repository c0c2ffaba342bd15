/*
 * Shows the about screen: onCreate inflates the view binding, fills in the version label, then
 * wires the back button and a link that opens the terms document through openLink.
 */
package com.welnolin.ibima.ui.screens.menu.views

import android.os.Bundle
import com.welnolin.ibima.R
import com.welnolin.ibima.base.BaseActivity
import com.welnolin.ibima.databinding.ActivityAboutBinding
import com.welnolin.ibima.utils.extensions.openLink

class AboutActivity : BaseActivity() {
    lateinit var binding: ActivityAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        setUpClicks()
    }

    private fun setUpClicks() {
        binding.back.setOnClickListener { onBackPressed() }
        binding.termsAndConditions.setOnClickListener { openLink("https://files.example:446/ibimafiles/terms.pdf") }
    }

    private fun initViews() {
        // The version string resource is used as a format pattern and filled with a fixed literal
        // rather than a value read at run time.
        binding.version.text = String.format(getString(R.string.version), "1.0.29")
    }
}

/*
 * Supplies a four-tab pager in which every page is a RenewalsFragment told which renewals to list.
 * getItem puts a condition string into the fragment's arguments under the R.string.condition key,
 * getPageTitle gives the matching tab label, and getCount sets the tab total, so all three must
 * agree on positions 0 to 3.
 */
package com.welnolin.ibima.ui.screens.renewals.adapters

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.welnolin.ibima.R
import com.welnolin.ibima.ui.screens.renewals.views.RenewalsFragment

class RenewalsPagerAdapter (
    private val context: Context,
    fm: FragmentManager,
) : FragmentPagerAdapter(fm) {

    // This determines the fragment for each tab
    override fun getItem(position: Int): Fragment {

        // A position with no case below leaves this bundle empty, and the fragment then falls back
        // to its today_ default.
        val bundle:Bundle = Bundle()
        when (position) {
            0 -> {
                bundle.putString(context.getString(R.string.condition),context.getString(R.string.lapsed_))
            }
            1 -> {
                bundle.putString(context.getString(R.string.condition),context.getString(R.string.today_))
            }
            2 -> {
                bundle.putString(context.getString(R.string.condition),context.getString(R.string.within_a_week))
            }

            3 ->{
                bundle.putString(context.getString(R.string.condition),context.getString(R.string.within_a_month))
            }
        }

        val fragment = RenewalsFragment()
        fragment.arguments = bundle
        return fragment
    }

    // This determines the title for each tab
    override fun getPageTitle(position: Int): CharSequence {
        // Generate title based on item position
        return when (position) {
            0 -> context.getString(R.string.lapsed)
            1 -> context.getString(R.string.today_)
            2 -> context.getString(R.string.seven_days)
            3 -> context.getString(R.string.thirty_days)
            else -> ""
        }
    }

    override fun getCount(): Int {
        // Must stay equal to the number of cases in getItem and getPageTitle, or any extra tab
        // gets an empty title.
        return 4
    }
}

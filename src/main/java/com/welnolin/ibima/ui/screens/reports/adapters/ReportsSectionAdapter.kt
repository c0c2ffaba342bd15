/*
 * Supplies the reports screen's three pager pages by position: getItem creates a new commissions,
 * production or invocations fragment for positions 0–2, getPageTitle returns the matching string
 * resource, and getCount fixes the total at three, so all three methods must keep the same
 * position order.
 */
package com.welnolin.ibima.ui.screens.reports.adapters

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.welnolin.ibima.R
import com.welnolin.ibima.ui.screens.reports.views.CommissionsFragment
import com.welnolin.ibima.ui.screens.reports.views.InvocationsFragment
import com.welnolin.ibima.ui.screens.reports.views.ProductionFragment

class ReportsSectionAdapter (
    private val context: Context,
    fm: FragmentManager
) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> return CommissionsFragment()
            1 -> return ProductionFragment()
            2 -> return InvocationsFragment()
        }
        // Positions outside 0–2 fall through to a blank Fragment.
        return Fragment()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        when (position) {
            0 -> return context.getString(R.string.commission)
            1 -> return context.getString(R.string.production)
            2 -> return context.getString(R.string.invocation)
        }
        // Positions outside 0–2 get an empty title.
        return ""
    }

    override fun getCount(): Int {
        // Raising this without adding cases above yields blank pages with empty titles.
        return 3
    }
}

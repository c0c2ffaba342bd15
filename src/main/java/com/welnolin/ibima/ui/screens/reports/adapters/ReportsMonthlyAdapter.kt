/*
 * Feeds an ExpandableListView with one group per year header, each listing that year's months from
 * dataList. A year header shows the total stored on the header, while each month row shows its own
 * total and the month's name. Tapping a month opens DailyReportActivity with the type, year, month
 * and recruitId. The daily screen then builds its own per-day list from those extras. Group and
 * child lookups both go through the header's year, so a year missing from dataList throws when the
 * group is drawn or expanded.
 */
package com.welnolin.ibima.ui.screens.reports.adapters

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView

import com.welnolin.ibima.R
import com.welnolin.ibima.databinding.NotificationSummaryEntryBinding
import com.welnolin.ibima.ui.screens.reports.models.ReportsModel
import com.welnolin.ibima.ui.screens.reports.views.DailyReportActivity
import com.welnolin.ibima.utils.extensions.formatDateTime
import com.welnolin.ibima.utils.extensions.formatNumber

/**
 * Groups are years; each group's months come from dataList under the header's year. recruitId
 * defaults to empty and is passed on to the daily report on every tap.
 */
class ReportsMonthlyAdapter (private val context: Context,
                             private val type: String,
                             private val titleList: List<ReportsModel.ReportsMonthHeader>,
                             private val dataList: HashMap<Int, ArrayList<ReportsModel.ReportsMonthData>>,
                             private val recruitId: String = ""
) : BaseExpandableListAdapter() {

    private var summaryBinding: NotificationSummaryEntryBinding? = null


    override fun getChild(listPosition: Int, expandedListPosition: Int): Any {
        // Throws when the header's year has no entry in dataList.
        return this.dataList[this.titleList[listPosition].year]!!.get(expandedListPosition)
    }

    /**
     * The id is only the month's position within its year, so it repeats across years.
     */
    override fun getChildId(listPosition: Int, expandedListPosition: Int): Long {
        return expandedListPosition.toLong()
    }

    override fun getChildView(
        listPosition: Int,
        expandedListPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var convertView = convertView
        if (convertView == null) {
            summaryBinding =
                NotificationSummaryEntryBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            // Month rows inflate the same entry_report_month layout as the year headers.
            convertView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.entry_report_month, null
            )
        }
        // getChild is declared to return Any, so the row is cast back to its month type here.
        val monthData = getChild(listPosition, expandedListPosition) as ReportsModel.ReportsMonthData
        val dateTextView  =
            convertView!!.findViewById<TextView>(R.id.date)
        val amountTextView =
            convertView.findViewById<TextView>(R.id.amount)
        // month is read as yyyy-MM and shown as the month name alone, so a value ending in -04
        // shows April.
        dateTextView.text = monthData.month?.formatDateTime("yyyy-MM", "MMMM")
        // A null total becomes the text "null" before formatNumber sees it.
        amountTextView.text = monthData.total.toString().formatNumber()
        // Month rows use black text; group rows inflate the same layout but keep its default
        // colour.
        amountTextView.setTextColor(Color.BLACK)
        dateTextView.setTextColor(Color.BLACK)

        // Opens the daily report for this row's year and month, under the same type and recruitId.
        convertView.setOnClickListener {
            val intent = Intent(context, DailyReportActivity::class.java)
            // The key of each extra is a string resource, and the month goes under the date key as
            // its "yyyy-MM" text, e.g. "2024-05".
            intent.putExtra(context.getString(R.string.reports), type)
            // The Serializable overload of putExtra takes the nullable year.
            intent.putExtra(context.getString(R.string.year), monthData.year)
            intent.putExtra(context.getString(R.string.date), monthData.month)
            // recruitId is passed even when it is the empty default, so the daily screen always
            // finds the key.
            intent.putExtra(context.getString(R.string.my_recruits), recruitId)
            context.startActivity(intent)
        }
        return convertView
    }

    override fun getChildrenCount(listPosition: Int): Int {
        // A null year on the header throws here, before the map lookup.
        return this.dataList[this.titleList[listPosition].year!!]!!.size
    }

    override fun getGroup(listPosition: Int): ReportsModel.ReportsMonthHeader {
        return this.titleList[listPosition]
    }

    override fun getGroupCount(): Int {
        return this.titleList.size
    }

    override fun getGroupId(listPosition: Int): Long {
        return listPosition.toLong()
    }

    override fun getGroupView(
        listPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var convertView = convertView
        val listTitle = getGroup(listPosition).year
        // The year total is read from the header itself, not summed from its months.
        val listAmount = getGroup(listPosition).total

        if (convertView == null) {
            convertView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.entry_report_month, null
            )
        }
        val dateTextView  =
            convertView!!.findViewById<TextView>(R.id.date)
        val amountTextView = convertView.findViewById<TextView>(R.id.amount)

        // A header with a null year shows the text null.
        dateTextView.text = listTitle.toString()
        dateTextView.setTypeface(Typeface.DEFAULT_BOLD)
        // The year total is used as stored, so it can differ from the sum of the month rows shown
        // beneath it.
        amountTextView.text = listAmount.toString().formatNumber()
        amountTextView.setTypeface(Typeface.DEFAULT_BOLD)

        return convertView
    }

    /**
     * Ids are positions, so they do not follow an item when the lists change.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Taps are handled by each row's own click listener, not by list selection.
     */
    override fun isChildSelectable(listPosition: Int, expandedListPosition: Int): Boolean {
        return false
    }
}

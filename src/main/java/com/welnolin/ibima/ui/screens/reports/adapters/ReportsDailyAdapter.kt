/*
 * Feeds an ExpandableListView with one group per day header and that day's report rows as
 * children. Group and child lookups both go from a position in titleList, through the header's
 * day, into dataList, so the two collections must agree. Each group header shows either the sum of
 * its rows' totals or, on the invocation tab, the number of rows. Tapping a row opens
 * MotorPolicyDetailsActivity for that row's id. The behaviour is fixed per adapter by type.
 */
package com.welnolin.ibima.ui.screens.reports.adapters

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView

import com.welnolin.ibima.R
import com.welnolin.ibima.databinding.NotificationSummaryEntryBinding
import com.welnolin.ibima.ui.screens.policies.views.MotorPolicyDetailsActivity
import com.welnolin.ibima.ui.screens.reports.models.ReportsModel
import com.welnolin.ibima.utils.extensions.formatNumber

/**
 * Groups are the headers in titleList; each group's rows are looked up in dataList by that
 * header's day, so every day listed needs a key in dataList.
 */
class ReportsDailyAdapter (private val context: Context,
                           private val type: String,
                           private val titleList: List<ReportsModel.ReportsMonthHeader>,
                           private val dataList: HashMap<String, ArrayList<ReportsModel.ReportsDailyData>>
) : BaseExpandableListAdapter() {

    private var summaryBinding: NotificationSummaryEntryBinding? = null


    override fun getChild(listPosition: Int, expandedListPosition: Int): ReportsModel.ReportsDailyData {
        // Throws when the header's day has no entry in dataList or the row index is past the end
        // of that day's list.
        return this.dataList[this.titleList[listPosition].day]!!.get(expandedListPosition)
    }

    /**
     * The id is only the row's position within its day, so rows in different days share ids.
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
        // Row views are recycled, so the text and click listener are set on every call to replace
        // what the previous row left behind.
        var convertView = convertView
        if (convertView == null) {
            summaryBinding =
                NotificationSummaryEntryBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            // Only the first use of a row view inflates it; later calls refill the recycled view.
            convertView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.entry_report_day, null
            )
        }
        val entry = getChild(listPosition, expandedListPosition)

        val dateTextView  =
            convertView!!.findViewById<TextView>(R.id.date)
        val productTextView =
            convertView.findViewById<TextView>(R.id.product)
        val carTextView  =
            convertView.findViewById<TextView>(R.id.car)
        val amountTextView  =
            convertView.findViewById<TextView>(R.id.amount)
        // The row's name goes in the date field, and toString on a null name or product shows the
        // word null.
        dateTextView.text = entry.name.toString()
        productTextView.text = entry.productName.toString()
        // Make and registration are joined with one space, e.g. Toyota and KAA 100A give "Toyota
        // KAA 100A", and a missing part shows as null.
        carTextView.text = entry.carMake + " " + entry.registrationNumber
        // The Double is turned to text first, e.g. 1500.0 becomes "1500.0", and only then passed
        // to formatNumber.
        amountTextView.text = entry.total.toString().formatNumber()
        // Only the tab whose type equals the invocation string hides the amount; type must come
        // from that same string resource for the match to hold.
        if (type.contentEquals(context.getString(R.string.invocation))){
            // type is the same for every row of this adapter, so no branch has to make a recycled
            // amount visible again.
            amountTextView.visibility = View.GONE
        }

        // A new listener on each bind makes a recycled row open the policy of the row it now
        // shows.
        convertView.setOnClickListener {
            val intent = Intent(context, MotorPolicyDetailsActivity::class.java)
            // These extras use string resources as keys, so the details screen has to read them
            // with the same resources.
            intent.putExtra(context.getString(R.string.reports), type)
            intent.putExtra(context.getString(R.string.policy_details), entry.id)
            context.startActivity(intent)
        }

        return convertView
    }

    /**
     * Throws when the header's day has no key in dataList, the same lookup that getChild makes.
     */
    override fun getChildrenCount(listPosition: Int): Int {
        return this.dataList[this.titleList[listPosition].day]!!.size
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
        val listTitle = getGroup(listPosition).day
        // The day's header total is the sum of its rows' totals, e.g. rows of 1500.0 and 250.5
        // give 1750.5 before formatting; a null total throws.
        var listAmount = 0.0

        // The sum also runs on the invocation tab, where its result is replaced below, so a null
        // total throws there too.
        val size = getChildrenCount(listPosition)
        if (size != 0){
            for (pos in 0 until size){
                listAmount += getChild(listPosition, pos).total!!
            }
        }else{
            listAmount = 0.0
        }

        if (convertView == null) {
            convertView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.entry_report_month, null
            )
        }
        val dateTextView  =
            convertView!!.findViewById<TextView>(R.id.date)
        val amountTextView = convertView.findViewById<TextView>(R.id.amount)

        // A header with a null day shows the text null.
        dateTextView.text = listTitle.toString()
        dateTextView.setTypeface(Typeface.DEFAULT_BOLD)
        amountTextView.text = listAmount.toString().formatNumber()
        amountTextView.setTypeface(Typeface.DEFAULT_BOLD)
        // On the invocation tab the header shows how many rows the day has, not a sum, e.g. three
        // rows show 3.
        if (type.contentEquals(context.getString(R.string.invocation))){
            amountTextView.text = getChildrenCount(listPosition).toString().formatNumber()
        }

        return convertView
    }

    /**
     * Ids are plain positions, so they do not stay with an item when the data changes.
     */
    override fun hasStableIds(): Boolean {
        return false
    }
    /**
     * Rows are not selectable; taps are handled by each row's own click listener.
     */
    override fun isChildSelectable(listPosition: Int, expandedListPosition: Int): Boolean {
        return false
    }
}

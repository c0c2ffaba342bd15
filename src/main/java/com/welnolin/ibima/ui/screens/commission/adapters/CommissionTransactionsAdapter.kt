/*
 * Shows commission transactions in an expandable list, with one header row per entry of titleList
 * and one child row per ReportsDailyData. The children for a group are found by taking the group
 * title, removing its spaces and using the result as the key into dataList. Child rows alternate
 * background colours and are drawn differently for type-1 transactions than for all others. Only
 * rows that are not type 1 respond to taps, which open MotorPolicyDetailsActivity.
 */
package com.welnolin.ibima.ui.screens.commission.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.welnolin.ibima.R
import com.welnolin.ibima.ui.screens.policies.views.MotorPolicyDetailsActivity
import com.welnolin.ibima.ui.screens.reports.models.ReportsModel.ReportsDailyData
import com.welnolin.ibima.utils.extensions.formatDateTime
import com.welnolin.ibima.utils.extensions.formatNumber

class CommissionTransactionsAdapter(private val context: Context, private val titleList: List<String>,
                           private val dataList: HashMap<String, ArrayList<ReportsDailyData>>): BaseExpandableListAdapter() {

    /**
     * The title "Week One" looks up the key "WeekOne". If that key is missing, the !! throws a
     * NullPointerException.
     */
    override fun getChild(listPosition: Int, expandedListPosition: Int): Any {
        return this.dataList[this.titleList[listPosition].replace(" ", "")]!!
            .get(expandedListPosition)
    }

    override fun getChildId(listPosition: Int, expandedListPosition: Int): Long {
        return expandedListPosition.toLong()
    }

    override fun getChildView(listPosition: Int, expandedListPosition: Int,
                              isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        // A recycled convertView is reused rather than inflated again, so every field and listener
        // below must be set again on each call.
        val rowView: View;
        if (convertView == null) {
            val layoutInflater = this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            rowView = layoutInflater.inflate(R.layout.entry_transaction, null)
        }else{
            rowView = convertView;
        }
        val dateTV: TextView = rowView.findViewById(R.id.dt);
        val descTV: TextView = rowView.findViewById(R.id.mer);
        val amountTV: TextView = rowView.findViewById(R.id.amount);
        val signIV: ImageView = rowView.findViewById(R.id.sign);
        val rl: RelativeLayout = rowView.findViewById(R.id.trans);

        val transaction = getChild(listPosition, expandedListPosition) as ReportsDailyData
        // The cast throws if date is null.
        val date: String = transaction.date as String;
        // Reformats the parsed timestamp to a day number and short month name.
        dateTV.text = date.formatDateTime("yyyy-MM-dd'T'HH:mm:ss.SS'Z'", "dd MMM");
        // Rows 0, 2, 4 get highlight_color and odd rows get invert, giving striped rows within
        // each group.
        if (expandedListPosition % 2 == 0){
            rl.setBackgroundColor(context.resources.getColor(R.color.highlight_color));
        }else{
            rl.setBackgroundColor(context.resources.getColor(R.color.invert));
        }
        // Type 1 is shown as a deduction: a total of 500 becomes -500 before formatNumber, with a
        // minus icon and the source as its description.
        if (transaction.transactionType!! == 1){
            amountTV.text = (-transaction.total!!).toString().formatNumber();
            signIV.setImageResource(R.drawable.ic_baseline_remove_24);
            descTV.text = transaction.source;
            // A recycled row may still hold the tap listener from an earlier row that was not type
            // 1, so the listener is cleared here.
            rowView.setOnClickListener(null);
        }else{
            // All other types show the total unchanged, with a plus icon and the product name
            // followed by the registration number.
            amountTV.text = (transaction.total).toString().formatNumber();
            signIV.setImageResource(R.drawable.ic_baseline_add_24);
            descTV.text = transaction.productName + " " + transaction.registrationNumber;
            rowView.setOnClickListener {
                val intent = Intent(context, MotorPolicyDetailsActivity::class.java);
                // Both extras use string resources as their keys, so the details screen must read
                // them with the same resource strings.
                intent.putExtra(context.getString(R.string.reports), context.getString(R.string.commission));
                intent.putExtra(context.getString(R.string.policy_details), transaction.id);
                context.startActivity(intent);
            }
        }
        return rowView
    }

    /**
     * Uses the same space-stripped key as getChild, so the two stay consistent, and it throws in
     * the same way when the key is absent.
     */
    override fun getChildrenCount(listPosition: Int): Int {
        return this.dataList[this.titleList[listPosition].replace(" ", "")]!!.size
    }

    override fun getGroup(listPosition: Int): Any {
        return this.titleList[listPosition]
    }

    override fun getGroupCount(): Int {
        return this.titleList.size
    }

    override fun getGroupId(listPosition: Int): Long {
        return listPosition.toLong()
    }

    override fun getGroupView(
        listPosition: Int, isExpanded: Boolean,
        convertView: View?, parent: ViewGroup): View {
        val listTitle = getGroup(listPosition) as String
        val groupView: View;
        if (convertView == null) {
            val layoutInflater = this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            groupView = layoutInflater.inflate(R.layout.entry_month, null)
        }else{
            groupView = convertView;
        }
        val listTitleTextView: TextView = groupView.findViewById(R.id.title);
        listTitleTextView.text = listTitle
        return groupView
    }

    /**
     * IDs are plain positions, so they change whenever the lists change and are not reported as
     * stable.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Child taps are handled by the listener set on each row in getChildView.
     */
    override fun isChildSelectable(listPosition: Int, expandedListPosition: Int): Boolean {
        return false
    }

}

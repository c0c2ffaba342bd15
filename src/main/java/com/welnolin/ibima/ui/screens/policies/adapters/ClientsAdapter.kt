/*
 * Shows motor policy summaries as a scrollable list, one row per entry, with an optional loading
 * row at the end. The row count grows by one while the loading flag is set, and the view type
 * marks that last slot as the loading row. Creation and binding then choose the layout and holder
 * from that type. Tapping a policy row opens the motor policy details screen with that policy's
 * id. Callers switch the footer on and off through setLoading, which redraws the whole list.
 */
package com.welnolin.ibima.ui.screens.policies.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welnolin.ibima.R
import com.welnolin.ibima.ui.screens.policies.models.PolicyModels
import com.welnolin.ibima.ui.screens.policies.views.MotorPolicyDetailsActivity
import com.welnolin.ibima.utils.extensions.formatDateTime

class ClientsAdapter(
    var context: Context,
    var dataList: List<PolicyModels.MotorPolicyDetailsSummary>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Type codes returned by getItemViewType and matched in onCreateViewHolder; any other value
     * makes creation throw.
     */
    private var VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_LOADING = 1
    /**
     * When true, one extra position past the end of dataList is shown as the loading footer.
     */
    private var isLoading = false

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameTV: TextView = itemView.findViewById(R.id.nameTV)
        var makeTV: TextView = itemView.findViewById(R.id.makeTV)
        var registrationNumberTV: TextView = itemView.findViewById(R.id.registrationNumberTV)
        var endDateTV: TextView = itemView.findViewById(R.id.endDateTV)
    }

    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_ITEM) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.entry_my_clients, parent, false)
            ViewHolder(view)
        } else if (viewType == VIEW_TYPE_LOADING) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_loading, parent, false)
            LoadingViewHolder(view)
        } else {
            throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Loading holders need no data. Every other position indexes dataList directly, which stays in
     * range because the footer is only ever the last position: with 5 items plus loading,
     * positions 0–4 bind data and 5 binds the footer.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LoadingViewHolder) {
            holder.bind()
        } else {

            val data = dataList[position]

            val viewHolder = holder as ViewHolder
            viewHolder.nameTV.text = data.name
            viewHolder.makeTV.text = data.carMake
            viewHolder.registrationNumberTV.text = data.registrationNumber
            // Reparses the end date from the server timestamp pattern into day, full month name
            // and year; a null end date leaves the field empty.
            viewHolder.endDateTV.text = data.endDate?.formatDateTime(
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                "dd MMMM yyyy"
            )

            // The listener is set again on every bind, so a recycled row opens the policy it was
            // most recently bound to.
            holder.itemView.setOnClickListener {
                val intent = Intent(context, MotorPolicyDetailsActivity::class.java)
                intent.putExtra(
                    context.getString(R.string.policy_details),
                    data.id
                )
                context.startActivity(intent)
            }
        }
    }

    override fun getItemCount(): Int {
        // For example, 8 policies while loading gives 9 rows; the footer adds nothing when the
        // flag is false.
        return dataList.size + if (isLoading) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        return if (isLoading && position == itemCount - 1) {
            VIEW_TYPE_LOADING
        } else {
            VIEW_TYPE_ITEM
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, not just the footer.
     */
    fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
        notifyDataSetChanged()
    }
}

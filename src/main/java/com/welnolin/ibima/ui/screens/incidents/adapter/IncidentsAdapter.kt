/*
 * Lists motor incidents in a RecyclerView, with an optional progress row at the end. setLoading
 * sets a flag that both getItemCount and getItemViewType read, so the loading row always comes
 * right after the last incident. Tapping an incident turns it into JSON and opens
 * IncidentDetailsActivity, using a string-resource key that the activity reads back.
 */
package com.welnolin.ibima.ui.screens.incidents.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.welnolin.ibima.R
import com.welnolin.ibima.ui.screens.incidents.views.IncidentDetailsActivity
import com.welnolin.ibima.ui.screens.policies.models.PolicyModels

class IncidentsAdapter(
    var context: Context,
    private var dataList: List<PolicyModels.MotorIncident>,

    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_LOADING = 1

    /**
     * When true, the list reports one extra row beyond dataList, and that row is shown as the
     * loading indicator.
     */
    private var isLoading = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_ITEM) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.entry_incidents, parent, false)
            ViewHolder(view)
        } else if (viewType == VIEW_TYPE_LOADING) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_loading, parent, false)
            LoadingViewHolder(view)
        } else {
            throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The loading row sits at position dataList.size, so dataList is only indexed for incident
        // holders.
        if (holder is ViewHolder) {

            val data = dataList[position]

            holder.nameTV.text = data.policyDetails?.name
            // The template writes a missing make or registration as the text "null".
            holder.vehicleDetailsTV.text =
                "${data.policyDetails?.carMake} ${data.policyDetails?.registrationNumber}"
            holder.statusTV.text = data.status

            holder.itemView.setOnClickListener {
                val intent = Intent(context, IncidentDetailsActivity::class.java)
                // The whole incident is sent along, so the detail screen needs no further lookup.
                intent.putExtra(context.getString(R.string.incident_details), Gson().toJson(data))
                context.startActivity(intent)
            }

        } else if (holder is LoadingViewHolder) {
            holder.bind()
        }

    }


    override fun getItemCount(): Int {
        return if (isLoading) dataList.size + 1 else dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        // With 5 incidents and loading on, itemCount is 6 and position 5 becomes the loading row.
        return if (isLoading && position == itemCount - 1) VIEW_TYPE_LOADING else VIEW_TYPE_ITEM
    }

    fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
        // A full refresh makes RecyclerView read the count again when the extra row appears or
        // goes away.
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameTV: TextView = itemView.findViewById(R.id.nameTV)
        var vehicleDetailsTV: TextView = itemView.findViewById(R.id.vehicleDetailsTV)
        var statusTV: TextView = itemView.findViewById(R.id.statusTV)

    }

    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {
        }
    }


}

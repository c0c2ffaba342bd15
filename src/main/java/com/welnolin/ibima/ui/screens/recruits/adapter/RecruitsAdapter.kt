/*
 * Lists recruits in a RecyclerView, with an optional loading row at the end. While isLoading is
 * set, getItemCount reports one extra position and getItemViewType marks that last position as the
 * loading type. onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * recruit rows and leaves the loading row empty. Tapping a recruit opens MonthlyReportActivity
 * with that recruit's id as an extra.
 */
package com.welnolin.ibima.ui.screens.recruits.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welnolin.ibima.R
import com.welnolin.ibima.ui.screens.UserModel
import com.welnolin.ibima.ui.screens.reports.views.MonthlyReportActivity
import com.welnolin.ibima.utils.extensions.formatNumber

class RecruitsAdapter(var context: Context, var dataList: List<UserModel.Data>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The two view type values must stay distinct, because onCreateViewHolder matches on them and
     * throws for anything else.
     */
    private var VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_LOADING = 1
    private var isLoading = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.entry_recruit, parent, false)
                ViewHolder(view)
            }
            VIEW_TYPE_LOADING -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_loading, parent, false)
                LoadingViewHolder(view)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LoadingViewHolder) {
            holder.bind()
        } else {
            // The loading row only ever takes index dataList.size, so this branch always indexes
            // inside dataList. With 3 recruits, positions 0 to 2 are recruits and position 3 is
            // the loader.
            val data = dataList[position]
            (holder as ViewHolder).nameTV.text = data.name
            holder.emailTV.text = data.email
            holder.msisdnTV.text = data.msisdn
            holder.totalEarningsTV.text = "KES ${data.commission.toString().formatNumber()}"

            holder.itemView.setOnClickListener {
                val intent = Intent(context, MonthlyReportActivity::class.java)
                // The extra key is the resolved text of R.string.my_recruits, so the receiving
                // screen must read it with the same resource. The id is sent as a String.
                intent.putExtra(context.getString(R.string.my_recruits), data.id.toString())
                context.startActivity(intent)
            }
        }
    }

    override fun getItemCount(): Int {
        // For example, 5 recruits while loading gives 6 positions.
        return if (isLoading) dataList.size + 1 else dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        // itemCount already includes the extra slot, so the last index equals dataList.size.
        return if (isLoading && position == itemCount - 1) {
            VIEW_TYPE_LOADING
        } else {
            VIEW_TYPE_ITEM
        }
    }

    fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
        // Rebinds the whole list, because a row is added or removed at the end.
        notifyDataSetChanged()
    }

    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {
        }
    }

    /**
     * Each holder looks up its views once, at construction, and reuses them on every bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameTV: TextView = itemView.findViewById(R.id.nameTV)
        var emailTV: TextView = itemView.findViewById(R.id.emailTV)
        var msisdnTV: TextView = itemView.findViewById(R.id.msisdnTV)
        var totalEarningsTV: TextView = itemView.findViewById(R.id.totalEarningsTV)
    }
}

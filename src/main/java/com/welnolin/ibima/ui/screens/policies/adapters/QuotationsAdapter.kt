/*
 * Lists insurance product quotes with their premium and, for agents, the commission, plus an
 * optional loading row at the end chosen by row count and view type. Each row's purchase button
 * takes one of two paths, depending on whether policyDetails was supplied. Without it, the
 * product, period, tonnage and seating capacity go to the new policy screen. With it, the stored
 * policy request is decoded from JSON, given the chosen product's id, and passed to the policy
 * summary screen as an extension together with the premium and commission figures. Objects travel
 * through intents as Gson JSON strings.
 */
package com.welnolin.ibima.ui.screens.policies.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.welnolin.ibima.R
import com.welnolin.ibima.ui.screens.policies.models.PolicyModels
import com.welnolin.ibima.ui.screens.policies.views.NewPolicyActivity
import com.welnolin.ibima.ui.screens.policies.views.PolicySummaryActivity
import com.welnolin.ibima.utils.extensions.formatNumber

/**
 * Period, tonnage and seating capacity apply to every row; policyDetails, periodDesc and days are
 * read only on the extension path.
 */
class QuotationsAdapter(
    var context: Context,
    var isAgent: Boolean,
    var dataList: List<PolicyModels.PremiumsModel>,
    var selectedPeriod: PolicyModels.Periods,
    var selectedTonnage: String,
    var seatingCapacity: String,
    var policyDetails: String? = null,
    var periodDesc: String? = null,
    var days: String? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_LOADING = 1
    /**
     * When true, one extra trailing position is shown as the loading footer.
     */
    private var isLoading = false

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameTV: TextView = itemView.findViewById(R.id.nameTV)
        var periodTV: TextView = itemView.findViewById(R.id.periodTV)
        var premiumTV: TextView = itemView.findViewById(R.id.premiumTV)
        var commissionLabel: TextView = itemView.findViewById(R.id.commissionLabel)
        var commissionTV: TextView = itemView.findViewById(R.id.commissionTV)
        var purchase: Button = itemView.findViewById(R.id.purchase)
    }

    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_ITEM) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.entry_quotation, parent, false)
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
     * Positions below dataList.size bind quote data; the footer, when present, is always the last
     * position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LoadingViewHolder) {
            holder.bind()
        } else {

            val data = dataList[position]

            val viewHolder = holder as ViewHolder
            viewHolder.nameTV.text = data.productName
            viewHolder.periodTV.text = selectedPeriod.description
            // The premium is interpolated into a string first because formatNumber is called on a
            // String.
            viewHolder.premiumTV.text = "KES ${"${data.payablePremium}".formatNumber()}"

            // Commission appears only for agents and only when the two premiums differ: payable
            // 12000 and discounted 10500 show KES 1500. When both are null they compare equal, so
            // the commission stays hidden.
            if (isAgent && data.payablePremium != data.discountedPremium) {
                viewHolder.commissionLabel.visibility = View.VISIBLE
                viewHolder.commissionTV.visibility = View.VISIBLE
                val commission = data.payablePremium!! - data.discountedPremium!!
                viewHolder.commissionTV.text = "KES ${"$commission".formatNumber()}"
            } else {
                // Hiding both views here keeps a recycled row from still showing another quote's
                // commission.
                viewHolder.commissionLabel.visibility = View.GONE
                viewHolder.commissionTV.visibility = View.GONE
            }

            // The branch is chosen at click time, so changing policyDetails on the adapter affects
            // later clicks.
            viewHolder.purchase.setOnClickListener {
                if (policyDetails == null) {
                    val intent = Intent(context, NewPolicyActivity::class.java)
                    intent.putExtra(context.getString(R.string.products), Gson().toJson(data))
                    intent.putExtra(context.getString(R.string.period), Gson().toJson(selectedPeriod))
                    intent.putExtra(context.getString(R.string.tonnage), selectedTonnage)
                    intent.putExtra(context.getString(R.string.title), context.getString(R.string.new_policy))
                    intent.putExtra(context.getString(R.string.seating_capacity), seatingCapacity)
                    context.startActivity(intent)
                } else {
                    // Decoding on each click gives a fresh request object, so setting the product
                    // id leaves the stored JSON string unchanged.
                    val policy = Gson().fromJson(policyDetails, PolicyModels.MotorPolicyRequest::class.java)
                    policy.productID = data.productId

                    val intent = Intent(context, PolicySummaryActivity::class.java)
                    intent.putExtra(context.getString(R.string.product_name), data.productName)
                    intent.putExtra(context.getString(R.string.period_desc), periodDesc)
                    intent.putExtra(context.getString(R.string.premium), "${data.payablePremium}")
                    intent.putExtra(context.getString(R.string.policy), Gson().toJson(policy))
                    // The same payable-minus-discounted difference shown as the commission, sent
                    // as text.
                    intent.putExtra(context.getString(R.string.gross_commission), "${data.payablePremium!! - data.discountedPremium!!}")
                    // The value is the same resource string as the key, so the extra's presence
                    // marks the extension flow.
                    intent.putExtra(context.getString(R.string.extend_policy), context.getString(R.string.extend_policy))
                    intent.putExtra(context.getString(R.string.day), days)
                    context.startActivity(intent)
                }
            }

        }
    }

    override fun getItemCount(): Int {
        return dataList.size + if (isLoading) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // The footer occupies the last position only while loading; with 4 quotes plus loading,
        // position 4 is the footer.
        return if (isLoading && position == itemCount - 1) {
            VIEW_TYPE_LOADING
        } else {
            VIEW_TYPE_ITEM
        }
    }

    /**
     * notifyDataSetChanged rebinds every row whenever the footer is shown or hidden.
     */
    fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
        notifyDataSetChanged()
    }
}

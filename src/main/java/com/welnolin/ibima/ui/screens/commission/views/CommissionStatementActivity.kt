/*
 * Shows the user's commission transactions in an expandable list grouped by month. Setup binds the
 * layout, wires swipe-to-refresh and the adapter, and requests page 1 from ReportsViewModel. The
 * observer on commissionStatementResult appends the results, rebuilds the month groups and expands
 * them all. monthList and monthTransactions are the same instances given to the adapter, so they
 * are refilled in place rather than replaced.
 */
package com.welnolin.ibima.ui.screens.commission.views

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.welnolin.ibima.R
import com.welnolin.ibima.base.BaseActivity
import com.welnolin.ibima.data.BaseResponse
import com.welnolin.ibima.databinding.ActivityCommissionStatementBinding
import com.welnolin.ibima.dialogs.Dialog
import com.welnolin.ibima.ui.screens.commission.adapters.CommissionTransactionsAdapter
import com.welnolin.ibima.ui.screens.reports.models.ReportsModel
import com.welnolin.ibima.ui.screens.reports.viewmodel.ReportsViewModel
import com.welnolin.ibima.utils.extensions.formatDateTime

class CommissionStatementActivity : BaseActivity() {

    private lateinit var binding:ActivityCommissionStatementBinding
    private val viewModel:ReportsViewModel by viewModels()
    private var transactions = ArrayList<ReportsModel.ReportsDailyData>()
    private var monthList = ArrayList<String>()
    /**
     * Keys are month labels with spaces removed, so a lookup using a monthList entry must strip
     * its spaces first.
     */
    private var monthTransactions = HashMap<String,ArrayList<ReportsModel.ReportsDailyData>>()
    /**
     * Holds the group being built in createExpandableList, and becomes the value stored in
     * monthTransactions when that group ends.
     */
    private var currentMonthTransactions = ArrayList<ReportsModel.ReportsDailyData>()
    private lateinit var commissionsAdapter: CommissionTransactionsAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommissionStatementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpViews()
        setUpClicks()
        setUpLiveData()
    }
    private fun setUpViews(){
        binding.swipeRefreshLayout.setColorSchemeColors(
            resources.getColor(R.color.primary_color),
            resources.getColor(R.color.black)
        )
        binding.swipeRefreshLayout.setOnRefreshListener {
            // All four collections are cleared before the new request, because the Success branch
            // appends and regrouping over old data would repeat months.
            transactions.clear()
            monthList.clear()
            monthTransactions.clear()
            currentMonthTransactions.clear()
            viewModel.getUserCommissionTransactions(getUserToken(),1)
        }
        // The adapter keeps references to these collections, so reassigning them would leave it
        // drawing stale data.
        commissionsAdapter = CommissionTransactionsAdapter(this,monthList,monthTransactions)
        binding.expandableListView.setAdapter(commissionsAdapter)
        viewModel.getUserCommissionTransactions(getUserToken(),1)
    }
    private fun setUpClicks(){
        binding.back.setOnClickListener {
            onBackPressed()
        }
    }
    private fun setUpLiveData(){
        viewModel.commissionStatementResult.observe(this){response ->
            when(response){
                is BaseResponse.Loading ->{

                }
                is BaseResponse.Success ->{
                    binding.progressBar.visibility = View.GONE
                    binding.swipeRefreshLayout.isRefreshing = false
                    // The new page is added to whatever is already held, and the full list is then
                    // regrouped.
                    response.data?.data?.let { transactions.addAll(it) }
                    createExpandableList()
                    if (transactions.isEmpty()){
                        binding.noTransactions.visibility = View.VISIBLE
                    }else{
                        binding.noTransactions.visibility = View.GONE
                    }
                    commissionsAdapter.notifyDataSetChanged()
                    // Runs after notifyDataSetChanged so groupCount reflects the rebuilt months.
                    for (i in 0 until commissionsAdapter.groupCount){
                        binding.expandableListView.expandGroup(i)
                    }
                }
                is BaseResponse.Error ->{
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.progressBar.visibility = View.GONE
                    // An unauthorized message logs the user out, and any other error shows its
                    // text in a dialog.
                    if (response.msg == getString(R.string.unauthorized)) logOutUser() else Dialog(this).displayDialog(""+response.msg,null)
                }
                else -> {
                    binding.progressBar.visibility = View.GONE
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        }
    }
    // Groups the transactions by month; map keys are the month labels without spaces
    private fun createExpandableList(){
        if (transactions.isEmpty()) return
        // Starts with the first transaction's month so the loop's first pass joins that group, and
        // a null format result becomes an empty label.
        var currentMonth = transactions[0].date!!.formatDateTime("yyyy-MM-dd'T'HH:mm:ss.SS'Z'","MMMM yyyy") ?: ""
        monthList.add(currentMonth)
        for (i in transactions.indices){
            val month = transactions[i].date!!.formatDateTime("yyyy-MM-dd'T'HH:mm:ss.SS'Z'","MMMM yyyy") ?: ""
            // Only neighbouring entries are merged, so for months A, A, B the two A items fill one
            // list, which is stored under A's key when B appears.
            if (currentMonth == month){
                currentMonthTransactions.add(transactions[i])
            }else{
                monthTransactions[currentMonth.replace(" ","")] = currentMonthTransactions
                // A new list is made instead of clearing the old one, because the map still holds
                // the old list.
                currentMonthTransactions = ArrayList()
                currentMonth = month
                monthList.add(month)
                currentMonthTransactions.add(transactions[i])
            }
            // The last group is never followed by a month change, so it is stored here, including
            // when there is only one transaction.
            if (i == transactions.size - 1){
                monthTransactions[currentMonth.replace(" ","")] = currentMonthTransactions
            }
        }
    }
}

/*
 * Shows a monthly commission report as an expandable list grouped by year. On creation it builds
 * the layout, attaches the adapter and swipe-to-refresh, requests the data from ReportsViewModel,
 * then observes the result. Each success appends rows to monthData, regroups the response into
 * yearList headers and monthEntries children, notifies the adapter and expands every group. An
 * error logs the user out when its message matches the unauthorized string, and otherwise shows it
 * in a dialog.
 */
package com.welnolin.ibima.ui.screens.reports.views

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.welnolin.ibima.R
import com.welnolin.ibima.base.BaseActivity
import com.welnolin.ibima.data.BaseResponse
import com.welnolin.ibima.databinding.ActivityMonthlyReportBinding
import com.welnolin.ibima.dialogs.Dialog
import com.welnolin.ibima.ui.screens.reports.adapters.ReportsMonthlyAdapter
import com.welnolin.ibima.ui.screens.reports.models.ReportsModel
import com.welnolin.ibima.ui.screens.reports.viewmodel.ReportsViewModel

class MonthlyReportActivity : BaseActivity() {
    lateinit var binding: ActivityMonthlyReportBinding
    private val reportsViewModel: ReportsViewModel by viewModels()
    private lateinit var adapter: ReportsMonthlyAdapter
    /**
     * Collects rows from successful responses. It is cleared only on swipe refresh, and here
     * decides only whether the empty view shows.
     */
    private var monthData: MutableList<ReportsModel.ReportsMonthData> = mutableListOf()
    private var yearList = ArrayList<ReportsModel.ReportsMonthHeader>() //header titles
    /**
     * Keyed by year, each value holds that year's months in the order createExpandableList met
     * them.
     */
    private var monthEntries = HashMap<Int, ArrayList<ReportsModel.ReportsMonthData>>()
    private var currentYearMonths = ArrayList<ReportsModel.ReportsMonthData>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMonthlyReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpViews()
        setUpClicks()
        setUpLiveData()
    }
    private fun setUpViews() {
        binding.swipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.primary_color), resources.getColor(R.color.secondary_color))
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Clearing before the refetch stops the success handler's addAll from stacking the new
            // rows on the old ones.
            monthData.clear()
            // The recruit value comes from the intent extra keyed by the my_recruits string, and
            // the same value is passed to the adapter below.
            reportsViewModel.getUserMonthlyCommission(getUserToken(), intent.getStringExtra(getString(R.string.my_recruits))!!)
        }
        adapter = ReportsMonthlyAdapter(this, getString(R.string.commission),yearList,monthEntries,intent.getStringExtra(getString(R.string.my_recruits))!!)
        binding.expendableListView.setAdapter(adapter)
        reportsViewModel.getUserMonthlyCommission(getUserToken(), intent.getStringExtra(getString(R.string.my_recruits))!!)
    }
    private fun setUpClicks(){
        binding.back.setOnClickListener { onBackPressed() }
    }
    private fun setUpLiveData() {
        reportsViewModel.commissionMonthlyResult.observe(this) {
            when (it) {
                is BaseResponse.Loading -> {}
                is BaseResponse.Success -> {
                    binding.progressBar.visibility = View.GONE
                    binding.swipeRefreshLayout.isRefreshing = false
                    // A null response body leaves monthData unchanged, so the empty view then
                    // depends on rows left from earlier responses.
                    it.data?.data?.let { it1 -> monthData.addAll(it1) }
                    if (monthData.isEmpty()) {
                        binding.noClients.visibility = View.VISIBLE
                        binding.expendableListView.visibility = View.GONE
                    } else {
                        binding.noClients.visibility = View.GONE
                        binding.titleLabel.visibility = View.VISIBLE
                        binding.totalLabel.visibility = View.VISIBLE
                        // Grouping uses this response's list, not the accumulated monthData.
                        createExpandableList(it.data?.data!!)
                        binding.expendableListView.visibility = View.VISIBLE
                    }
                    adapter.notifyDataSetChanged()
                    // Runs after the notify, so the groups just rebuilt all open expanded.
                    for (i in 0 until adapter.groupCount) binding.expendableListView.expandGroup(i)
                }
                is BaseResponse.Error -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.progressBar.visibility = View.GONE
                    if (it.msg.contentEquals(getString(R.string.unauthorized)))
                        logOutUser()
                    else
                        Dialog(this).displayDialog("${it.msg}",null)
                }
                else -> {
                    binding.progressBar.visibility = View.GONE
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        }
    }
    private fun createExpandableList(dataL: List<ReportsModel.ReportsMonthData>) {
        // Reversing flips the response order, so the last row received becomes the first header.
        val data=dataL.reversed()
        var currentYear = data[0].year!!
        yearList.clear()
        currentYearMonths.clear()
        monthEntries.clear()
        // Each header takes the year and total of the first row of its run in the reversed list.
        yearList.add(ReportsModel.ReportsMonthHeader(data[0].year,data[0].total))

        // Groups consecutive rows with the same year. For years A, A, B you get headers [A, B] and
        // monthEntries {A: [row0, row1], B: [row2]}.
        for (i in data.indices){
            if (currentYear == data[i].year){
                currentYearMonths.add(data[i])
            }else{
                monthEntries[currentYear] = currentYearMonths
                // A new list is made, not cleared, because the previous list is now stored in
                // monthEntries.
                currentYearMonths = ArrayList()
                currentYear = data[i].year!!
                yearList.add(ReportsModel.ReportsMonthHeader(data[i].year,data[i].total))
                currentYearMonths.add(data[i])
            }
            // The final run has no year change to flush it, so it is stored on the last index.
            if (i == data.size - 1 ){
                monthEntries[currentYear] = currentYearMonths
            }
        }
    }

}

/*
 * Shows one report type's daily figures in an expandable list with one group per day. The type is
 * commission, invocation or production, read from the reports intent extra. setUpViews builds the
 * adapter over daysList and dayEntries and starts loadData. loadData asks ReportsViewModel for
 * that type's daily data for the month and year in the intent, and setUpLiveData observes only the
 * matching result. On success the entries go into dayData; when there are any,
 * createExpandableList refills the headers and child lists in place, then the adapter is notified
 * and every group expanded. Swipe-to-refresh clears dayData and runs loadData again.
 */
package com.welnolin.ibima.ui.screens.reports.views

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.welnolin.ibima.R
import com.welnolin.ibima.base.BaseActivity
import com.welnolin.ibima.data.BaseResponse
import com.welnolin.ibima.databinding.ActivityDailyReportBinding
import com.welnolin.ibima.dialogs.Dialog
import com.welnolin.ibima.ui.screens.reports.adapters.ReportsDailyAdapter
import com.welnolin.ibima.ui.screens.reports.models.ReportsModel
import com.welnolin.ibima.ui.screens.reports.viewmodel.ReportsViewModel
import com.welnolin.ibima.utils.extensions.formatDateTime

class DailyReportActivity: BaseActivity() {

    lateinit var binding: ActivityDailyReportBinding
    private val reportsViewModel: ReportsViewModel by viewModels()
    /**
     * Only decides whether the empty view or the list is shown; the groups themselves are built
     * from each response's own list.
     */
    private val dayData = ArrayList<ReportsModel.ReportsDailyData>()
    private val daysList = ArrayList<ReportsModel.ReportsMonthHeader>()
    /**
     * The adapter keeps references to daysList and dayEntries, so both are cleared and refilled
     * in place rather than reassigned.
     */
    private val dayEntries = HashMap<String, ArrayList<ReportsModel.ReportsDailyData>>()
    /**
     * Collects the current day's children while grouping; it is replaced, not cleared, once handed
     * to dayEntries.
     */
    private var currentDayEntries = ArrayList<ReportsModel.ReportsDailyData>()
    private lateinit var adapter: ReportsDailyAdapter
    /**
     * Stays empty unless the my_recruits extra is present, and is sent only with the commission
     * request.
     */
    private var recruitId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDailyReportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // loadData runs inside setUpViews before any observer exists; LiveData hands its latest
        // value to an observer once it is attached and the activity is active, so an early result
        // still reaches the screen.
        setUpViews()
        setUpClicks()
        setUpLiveData()
    }

    private fun setUpViews() {

        // The extra stored under the text of R.string.reports is both the screen title and the
        // report type used by loadData and setUpLiveData.
        binding.title.text = intent.getStringExtra(getString(R.string.reports))

        if (intent.hasExtra(getString(R.string.my_recruits))) {
            recruitId = intent.getStringExtra(getString(R.string.my_recruits))!!
        }

        binding.swipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.primary_color), resources.getColor(R.color.secondary_color))

        binding.swipeRefreshLayout.setOnRefreshListener {
            // Clearing here matters because the commission and invocation observers append to
            // dayData without clearing it.
            dayData.clear()
            loadData()
        }

        val reportsType = intent.getStringExtra(getString(R.string.reports))
        // The report type extra is required; the non-null assertion throws if it is absent.
        adapter = ReportsDailyAdapter(
            this,
            reportsType!!,
            daysList,
            dayEntries
        )
        binding.expendableListView.setAdapter(adapter)

        loadData()

    }

    private fun loadData() {
        // A missing year extra becomes "0". The date extra is reformatted to a bare month number,
        // so a month written as 04 is sent as 4, and month!! requires that extra. A type matching
        // none of the three strings sends no request.
        val year = intent.getIntExtra(getString(R.string.year), 0).toString()
        val date = intent.getStringExtra(getString(R.string.date))
        val month = date?.formatDateTime("yyyy-MM", "M")
        val reportsType = intent.getStringExtra(getString(R.string.reports))
        if(reportsType == getString(R.string.commission)) reportsViewModel.getUserDailyCommission(getUserToken(), month!!, year, recruitId)
        else if(reportsType == getString(R.string.invocation)) reportsViewModel.getUserDailyInvocations(getUserToken(), month!!, year)
        else if(reportsType == getString(R.string.production)) reportsViewModel.getUserDailyPremiums(getUserToken(), month!!, year)
    }

    private fun setUpClicks() {
        binding.back.setOnClickListener {
            onBackPressed()
        }
    }

    private fun setUpLiveData() {
        val reportsType = intent.getStringExtra(getString(R.string.reports))
        if(reportsType == getString(R.string.commission)) {

            // Loading only turns on the refresh spinner; Success, Error and any other state hide
            // both the spinner and the progress bar.
            reportsViewModel.commissionDailyResult.observe(this) { response ->

                when (response) {
                    is BaseResponse.Loading -> binding.swipeRefreshLayout.isRefreshing = true
                    is BaseResponse.Success -> {

                        binding.progressBar.visibility = View.GONE
                        binding.swipeRefreshLayout.isRefreshing = false
                        // Appends to what is already there, relying on the refresh listener to
                        // have cleared it.
                        response.data?.data?.let { dayData.addAll(it) }

                        if(dayData.isEmpty()) {
                            binding.noClients.visibility = View.VISIBLE
                            binding.expendableListView.visibility = View.GONE
                        }else {
                            binding.noClients.visibility = View.GONE
                            binding.titleLabel.visibility = View.VISIBLE
                            binding.totalLabel.visibility = View.VISIBLE
                            // The list is grouped from this response's data, not from the
                            // accumulated dayData.
                            createExpandableList(response.data?.data!!)
                            binding.expendableListView.visibility = View.VISIBLE
                        }

                        adapter.notifyDataSetChanged()

                        // Runs after notifyDataSetChanged so groupCount reflects the rebuilt
                        // daysList and every day opens with its entries visible.
                        for (i in 0 until adapter.groupCount) {
                            binding.expendableListView.expandGroup(i)
                        }

                    }
                    is BaseResponse.Error -> {
                        binding.swipeRefreshLayout.isRefreshing = false
                        binding.progressBar.visibility = View.GONE
                        // An error whose message equals the unauthorized string logs the user out
                        // instead of showing a dialog.
                        if (response.msg.contentEquals(getString(R.string.unauthorized))) logOutUser()
                        else Dialog(this).displayDialog("${response.msg}", null)
                    }
                    else -> {
                        binding.progressBar.visibility = View.GONE
                        binding.swipeRefreshLayout.isRefreshing = false
                    }
                }
            }
        }
        else if(reportsType == getString(R.string.invocation)) {
            reportsViewModel.invocationsDailyResult.observe(this) { response ->

                when (response) {
                    is BaseResponse.Loading -> binding.swipeRefreshLayout.isRefreshing = true
                    is BaseResponse.Success -> {

                        binding.progressBar.visibility = View.GONE
                        binding.swipeRefreshLayout.isRefreshing = false
                        // Same handling as the commission observer: entries are appended and the
                        // list is built from this response only.
                        response.data?.data?.let { dayData.addAll(it) }

                        if(dayData.isEmpty()) {
                            binding.noClients.visibility = View.VISIBLE
                            binding.expendableListView.visibility = View.GONE
                        }else {
                            binding.noClients.visibility = View.GONE
                            binding.titleLabel.visibility = View.VISIBLE
                            binding.totalLabel.visibility = View.VISIBLE
                            createExpandableList(response.data?.data!!)
                            binding.expendableListView.visibility = View.VISIBLE
                        }

                        adapter.notifyDataSetChanged()

                        for (i in 0 until adapter.groupCount) {
                            binding.expendableListView.expandGroup(i)
                        }

                    }
                    is BaseResponse.Error -> {
                        binding.swipeRefreshLayout.isRefreshing = false
                        binding.progressBar.visibility = View.GONE
                        if (response.msg.contentEquals(getString(R.string.unauthorized))) logOutUser()
                        else Dialog(this).displayDialog("${response.msg}", null)
                    }
                    else -> {
                        binding.progressBar.visibility = View.GONE
                        binding.swipeRefreshLayout.isRefreshing = false
                    }
                }
            }
        }
        else if(reportsType == getString(R.string.production)) {
            reportsViewModel.premiumsDailyResult.observe(this) { response ->

                when (response) {
                    is BaseResponse.Loading -> binding.swipeRefreshLayout.isRefreshing = true
                    is BaseResponse.Success -> {

                        binding.progressBar.visibility = View.GONE
                        binding.swipeRefreshLayout.isRefreshing = false
                        // Unlike the other two observers, this one clears dayData itself, so a
                        // repeated result does not pile up entries.
                        dayData.clear()

                        response.data?.data?.let { dayData.addAll(it) }

                        if(dayData.isEmpty()) {
                            binding.noClients.visibility = View.VISIBLE
                            binding.expendableListView.visibility = View.GONE
                        }else {
                            binding.noClients.visibility = View.GONE
                            binding.titleLabel.visibility = View.VISIBLE
                            binding.totalLabel.visibility = View.VISIBLE
                            createExpandableList(response.data?.data!!)
                            binding.expendableListView.visibility = View.VISIBLE
                        }

                        adapter.notifyDataSetChanged()

                        for (i in 0 until adapter.groupCount) {
                            binding.expendableListView.expandGroup(i)
                        }

                    }
                    is BaseResponse.Error -> {
                        binding.swipeRefreshLayout.isRefreshing = false
                        binding.progressBar.visibility = View.GONE
                        if (response.msg.contentEquals(getString(R.string.unauthorized))) logOutUser()
                        else Dialog(this).displayDialog("${response.msg}", null)
                    }
                    else -> {
                        binding.progressBar.visibility = View.GONE
                        binding.swipeRefreshLayout.isRefreshing = false
                    }
                }
            }
        }

    }

    // Groups the entries by day into list headers and per-day child lists
    private fun createExpandableList(dataL: List<ReportsModel.ReportsDailyData>) {

        // Grouping compares each entry only with the one before it, so entries of one day must sit
        // next to each other after reversal; data must also be non-empty, since data[0] is read
        // first.
        val data = dataL.reversed()

        // Headers and dayEntries keys use the "MMMM d" label, so entries whose timestamps differ
        // only in time of day fall under one header.
        var day = data[0].date?.formatDateTime("yyyy-MM-dd'T'HH:mm:ss.SS'Z'", "MMMM d")
        var tmpDay: String? = ""

        // Running total of the current day's entries; every entry's total must be non-null because
        // of total!!.
        var sum = 0.0

        daysList.clear()
        currentDayEntries.clear()
        dayEntries.clear()

        // The first header is seeded from the first entry's own total before the loop runs; each
        // header's total then grows with its day's entries.
        daysList.add(
            ReportsModel.ReportsMonthHeader(
                0,
                data[0].total,
                day
            )
        )

        // Worked trace for entries A 5, A 3, B 4 on days A and B: i=0 sets header A to 5; i=1 sets
        // it to 8; i=2 adds header B with 12, resets sum to 4 and sets B to 4, and dayEntries ends
        // with A holding two entries and B one.
        for (i in 0 until data.size) {

            tmpDay = day
            day = data[i].date?.formatDateTime("yyyy-MM-dd'T'HH:mm:ss.SS'Z'", "MMMM d")

            sum += data[i].total!!

            if(tmpDay.contentEquals(day)) {
                currentDayEntries.add(data[i])
            }
            else {
                // Saves the finished day's children under its label before the new day starts.
                dayEntries[tmpDay!!] = currentDayEntries
                // A fresh list per day is needed because the previous one now belongs to
                // dayEntries; clearing it instead would empty that day's children too.
                currentDayEntries = ArrayList()
                tmpDay = day

                // The new header briefly carries a sum that still includes the previous days; sum
                // is reset to this entry's total just below, and daysList.last().total = sum
                // overwrites it.
                daysList.add(
                    ReportsModel.ReportsMonthHeader(
                        0,
                        sum,
                        day
                    )
                )

                sum = data[i].total!!

                currentDayEntries.add(data[i])
            }
            daysList.last().total = sum

            // The last day has no following day to trigger the store in the else branch, so its
            // children are saved here; tmpDay already equals day in both branches.
            if(i == data.size - 1) {
                dayEntries[tmpDay!!] = currentDayEntries
            }
        }

    }

}

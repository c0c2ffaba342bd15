/*
 * Shows the user's monthly production figures as an expandable list grouped by year, with
 * pull-to-refresh. When the view is built, it binds the views and gives the adapter the shared
 * yearList and monthEntries collections. It then requests data from ReportsViewModel with the user
 * token. Results arrive through a LiveData observer tied to the view: a success rebuilds the
 * shared collections in place, notifies the adapter and expands every year, while an error either
 * logs the user out or shows a dialog.
 */
package com.welnolin.ibima.ui.screens.reports.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.welnolin.ibima.R
import com.welnolin.ibima.base.BaseFragment
import com.welnolin.ibima.data.BaseResponse
import com.welnolin.ibima.databinding.FragmentProductionBinding
import com.welnolin.ibima.dialogs.Dialog
import com.welnolin.ibima.ui.screens.reports.adapters.ReportsMonthlyAdapter
import com.welnolin.ibima.ui.screens.reports.models.ReportsModel
import com.welnolin.ibima.ui.screens.reports.viewmodel.ReportsViewModel

class ProductionFragment : BaseFragment() {
    private var _binding: FragmentProductionBinding? = null
    /**
     * Non-null access to _binding, usable only after onCreateView has set it; reading it while
     * _binding is null throws.
     */
    private val binding get() = _binding!!
    private val reportsViewModel: ReportsViewModel by viewModels()
    private var monthData: MutableList<ReportsModel.ReportsMonthData> =
        ArrayList()
    /**
     * Built in setUpViews with references to yearList and monthEntries, so those collections must
     * be refilled in place, not replaced, for the adapter to see new data.
     */
    private lateinit var adapter: ReportsMonthlyAdapter
    private var yearList: ArrayList<ReportsModel.ReportsMonthHeader> =
        arrayListOf()
    private var monthEntries: HashMap<Int, ArrayList<ReportsModel.ReportsMonthData>> =
        hashMapOf()
    /**
     * Working list for the year being grouped in createExpandableList. It is swapped for a fresh
     * list at each year change, so each list stored in monthEntries stays separate.
     */
    private var currentYearMonths: ArrayList<ReportsModel.ReportsMonthData> = arrayListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentProductionBinding.inflate(inflater, container, false)
        val root: ConstraintLayout = binding.root

        // setUpViews runs first, so the adapter exists before the observer calls
        // notifyDataSetChanged on it.
        setUpViews()
        setUpLiveData()

        return root
    }

    private fun setUpViews() {
        binding.swipeRefreshLayout.setColorSchemeColors(
            resources.getColor(R.color.primary_color),
            resources.getColor(R.color.secondary_color)
        )
        // Pull-to-refresh clears the old entries and asks the view model for the monthly
        // production again; the observer below handles the reply.
        binding.swipeRefreshLayout.setOnRefreshListener({
            monthData.clear()
            reportsViewModel.getUserMonthlyProduction(getUserToken())
        })
        adapter = ReportsMonthlyAdapter(
            requireContext(),
            getString(R.string.production),
            yearList,
            monthEntries
        )
        binding.expendableListView.setAdapter(adapter)

        reportsViewModel.getUserMonthlyProduction(getUserToken())
    }

    private fun setUpLiveData() {

        // Tied to the view, so an observer goes with the view it touches.
        reportsViewModel.premiumsMonthlyResult.observe(
            viewLifecycleOwner,
            Observer { response ->

                when (response) {
                    is BaseResponse.Loading -> {
                    }

                    is BaseResponse.Success -> {
                        binding.progressBar.visibility = View.GONE
                        binding.swipeRefreshLayout.isRefreshing = false

                        // monthData holds this response alone: null data leaves it empty, and its
                        // emptiness picks the list or the empty view.
                        monthData.clear()
                        response.data?.data?.let {
                            monthData.addAll(
                                it
                            )
                        }

                        if (monthData.isEmpty()) {
                            binding.noClients.visibility = View.VISIBLE
                            binding.expendableListView.visibility = View.GONE
                        } else {
                            binding.noClients.visibility = View.GONE
                            binding.titleLabel.visibility = View.VISIBLE
                            binding.totalLabel.visibility = View.VISIBLE
                            createExpandableList(response.data?.data!!)

                            binding.expendableListView.visibility = View.VISIBLE
                        }

                        adapter.notifyDataSetChanged()
                        // Every year group is opened after the refresh, so all months show without
                        // a tap.
                        for (i in 0 until adapter.groupCount)
                            binding.expendableListView.expandGroup(i)

                    }

                    is BaseResponse.Error -> {
                        binding.swipeRefreshLayout.isRefreshing = false
                        binding.progressBar.visibility = View.GONE
                        // Only a message exactly equal to the unauthorized string resource logs
                        // the user out; any other message is shown in a dialog.
                        if (response.msg == getString(R.string.unauthorized)) {
                            logOutUser()
                        } else
                            Dialog(requireContext()).displayDialog(
                                "" + response.msg,
                                null
                            )
                    }

                    else -> {
                        // Any other response type only stops the progress and refresh indicators.
                        binding.progressBar.visibility = View.GONE
                        binding.swipeRefreshLayout.isRefreshing = false
                    }
                }
            }
        )
    }

    // Groups the monthly entries by year: one header per year, with that year's months as children
    private fun createExpandableList(dataL: List<ReportsModel.ReportsMonthData>) {

        // The input is reversed before grouping, so headers and months appear in the opposite
        // order to the response. data[0] needs at least one entry, and the caller only calls this
        // when monthData is not empty.
        val data = dataL.reversed()
        var currentYear: Int = data[0].year!!

        yearList.clear()
        currentYearMonths.clear()
        monthEntries.clear()
        // Each year's header takes its total from that year's first entry after the reversal.
        yearList.add(
            ReportsModel.ReportsMonthHeader(
                data[0].year, data[0].total
            )
        )
        // Example: years A, A, B after reversal give headers A and B. At i=2 the year changes, so
        // A's two entries are stored and B starts a new list. The last-index check then stores B's
        // list, leaving A with 2 entries and B with 1.
        for (i in 0 until data.size) {
            if (data[i].year == null || currentYear != data[i].year) {
                monthEntries[currentYear] = currentYearMonths
                currentYearMonths = arrayListOf()
                currentYear = data[i].year!!
                yearList.add(
                    ReportsModel.ReportsMonthHeader(
                        data[i].year, data[i].total
                    )
                )
                currentYearMonths.add(data[i])
            } else
                currentYearMonths.add(data[i])
            if (i == data.size - 1) {
                monthEntries[currentYear] = currentYearMonths
            }
        }
    }
}

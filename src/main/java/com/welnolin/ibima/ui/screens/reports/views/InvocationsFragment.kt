/*
 * Shows a user's monthly invocation report as an expandable list with one group per year.
 * onCreateView inflates the binding and then calls setUpViews, which wires swipe-to-refresh,
 * builds the adapter over yearList and monthEntries and sends the first request. setUpLiveData
 * then observes the result. On success, createExpandableList rebuilds those two collections in
 * place, so the adapter sees the new groups once notifyDataSetChanged runs.
 */
package com.welnolin.ibima.ui.screens.reports.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.welnolin.ibima.R
import com.welnolin.ibima.base.BaseFragment
import com.welnolin.ibima.data.BaseResponse
import com.welnolin.ibima.databinding.FragmentInvocationBinding
import com.welnolin.ibima.dialogs.Dialog
import com.welnolin.ibima.ui.screens.reports.adapters.ReportsMonthlyAdapter
import com.welnolin.ibima.ui.screens.reports.models.ReportsModel
import com.welnolin.ibima.ui.screens.reports.viewmodel.ReportsViewModel

class InvocationsFragment : BaseFragment() {
    private var _binding: FragmentInvocationBinding? = null

    /**
     * Throws if read while _binding is null, so it is only usable between inflation and the view's
     * teardown.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: ReportsMonthlyAdapter
    /**
     * Holds the latest response's rows; the success branch uses it only to decide between the
     * empty state and the list.
     */
    private val monthData = arrayListOf<ReportsModel.ReportsMonthData>()
    private val yearList = arrayListOf<ReportsModel.ReportsMonthHeader>()
    /**
     * Keyed by year; the adapter holds this same map, so its contents must be rebuilt in place
     * rather than replaced.
     */
    private val monthEntries = hashMapOf<Int, ArrayList<ReportsModel.ReportsMonthData>>()
    /**
     * A var because createExpandableList starts a fresh list for each year.
     */
    private var currentYearMonths = arrayListOf<ReportsModel.ReportsMonthData>()

    private val reportsViewModel: ReportsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInvocationBinding.inflate(inflater, container, false)
        val root: ConstraintLayout = binding.root
        setUpViews()
        setUpLiveData()
        return root
    }

    private fun setUpViews() {
        binding.swipeRefreshLayout.setColorSchemeColors(
            resources.getColor(R.color.primary_color),
            resources.getColor(R.color.secondary_color)
        )
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Clears old rows before the new request; the success handler clears them again before
            // filling.
            monthData.clear()
            reportsViewModel.getUserMonthlyInvocations(getUserToken())
        }
        adapter = ReportsMonthlyAdapter(
            requireContext(),
            getString(R.string.invocation),
            yearList,
            monthEntries
        )
        binding.expendableListView.setAdapter(adapter)
        reportsViewModel.getUserMonthlyInvocations(getUserToken())
    }

    private fun setUpLiveData() {
        // Tied to the view, so an observer goes with the view it touches.
        reportsViewModel.invocationsMonthlyResult.observe(viewLifecycleOwner) {
            when (it) {
                is BaseResponse.Error -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.progressBar.visibility = View.GONE
                    // Only an error whose message equals the unauthorized string logs the user
                    // out; any other message is shown in a dialog.
                    if (it.msg.contentEquals(getString(R.string.unauthorized))) {
                        logOutUser()
                    } else {
                        Dialog(requireContext()).displayDialog("" + it.msg, null)
                    }
                }
                is BaseResponse.Loading -> {
                }
                is BaseResponse.Success -> {
                    binding.progressBar.visibility = View.GONE
                    binding.swipeRefreshLayout.isRefreshing = false
                    // Rows left from an earlier load are dropped, so emptiness is this response's.
                    monthData.clear()
                    it.data?.data?.let { it1 -> monthData.addAll(it1) }
                    // When there are no rows, yearList and monthEntries are not rebuilt, so the
                    // adapter keeps its earlier groups while the list is hidden.
                    if (monthData.isEmpty()) {
                        binding.noClients.visibility = View.VISIBLE
                        binding.expendableListView.visibility = View.GONE
                    } else {
                        binding.noClients.visibility = View.GONE
                        binding.titleLabel.visibility = View.VISIBLE
                        binding.totalLabel.visibility = View.VISIBLE
                        // Because monthData is non-empty here, it.data?.data was non-null when it
                        // was copied.
                        createExpandableList(it.data?.data!!)
                        binding.expendableListView.visibility = View.VISIBLE
                    }
                    adapter.notifyDataSetChanged()
                    // Runs after notifyDataSetChanged, so every year group is open, including
                    // newly added ones.
                    for (i in 0 until adapter.groupCount) {
                        binding.expendableListView.expandGroup(i)
                    }
                }
                else -> {
                    binding.progressBar.visibility = View.GONE
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        }
    }

    // Groups the months (newest first) by year into headers and per-year entries
    private fun createExpandableList(
        dataL: List<ReportsModel.ReportsMonthData>
    ) {
        // Needs at least one row because data[0] is read; the caller passes only non-empty lists.
        // For example, [2022-11, 2022-12, 2023-01] becomes [2023-01, 2022-12, 2022-11], giving
        // headers 2023 and 2022 and entries 2023→[01] and 2022→[12, 11].
        val data = dataL.reversed()
        var currentYear = data[0].year!!
        yearList.clear()
        currentYearMonths.clear()
        monthEntries.clear()
        // Each header takes its total from the first row of its year after reversing.
        yearList.add(ReportsModel.ReportsMonthHeader(data[0].year, data[0].total))
        for (i in data.indices) {
            // Grouping assumes that rows of the same year are next to each other. If a year
            // reappears later, it gets a second header and its map entry is overwritten.
            if (currentYear == data[i].year) {
                currentYearMonths.add(data[i])
            } else {
                // currentYearMonths is replaced rather than cleared because the map keeps a
                // reference to the stored list.
                monthEntries[currentYear] = currentYearMonths
                currentYearMonths = arrayListOf()
                currentYear = data[i].year!!
                yearList.add(ReportsModel.ReportsMonthHeader(data[i].year, data[i].total))
                currentYearMonths.add(data[i])
            }
            if (i == data.size - 1) {
                // Stores the final year's list; with a single row, this runs when i is 0.
                monthEntries[currentYear] = currentYearMonths // last index
            }
        }
    }
}

/*
 * Shows the user's monthly commissions as an expandable list with one group per year. onCreateView
 * builds the views and adapter, starts the first request and then subscribes to the view model's
 * result. Both the first load and pull-to-refresh go through getUserMonthlyCommission, and their
 * result comes back through the observer. On success the observer rebuilds the year headers and
 * per-year month lists that the adapter was given, then notifies the adapter and expands every
 * group.
 */
package com.welnolin.ibima.ui.screens.reports.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.welnolin.ibima.R
import com.welnolin.ibima.base.BaseFragment
import com.welnolin.ibima.data.BaseResponse
import com.welnolin.ibima.databinding.FragmentCommissionBinding
import com.welnolin.ibima.dialogs.Dialog
import com.welnolin.ibima.ui.screens.reports.adapters.ReportsMonthlyAdapter
import com.welnolin.ibima.ui.screens.reports.models.ReportsModel
import com.welnolin.ibima.ui.screens.reports.viewmodel.ReportsViewModel

class CommissionsFragment : BaseFragment() {
    private var _binding: FragmentCommissionBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    private val reportsViewModel by viewModels<ReportsViewModel>()
    /**
     * Holds only the latest response's months. It is cleared on refresh and again before each
     * success refill.
     */
    private var monthData = mutableListOf<ReportsModel.ReportsMonthData>()
    private lateinit var adapter: ReportsMonthlyAdapter
    /**
     * yearList and monthEntries are the collections handed to the adapter. They are cleared and
     * refilled in place, never reassigned.
     */
    private var yearList: ArrayList<ReportsModel.ReportsMonthHeader> = arrayListOf()
    private var monthEntries: HashMap<Int, ArrayList<ReportsModel.ReportsMonthData>> = hashMapOf()
    private var currentYearMonths: ArrayList<ReportsModel.ReportsMonthData> = arrayListOf()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCommissionBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // The views are set up before the observer so that the lateinit adapter exists even if the
        // result is delivered as soon as observe is called.
        setUpViews()
        setUpLiveData()

        return root
    }

    private fun setUpViews() {

        binding.swipeRefreshLayout.setColorSchemeColors(
            resources.getColor(R.color.primary_color),
            resources.getColor(R.color.secondary_color)
        ) // change color of the refresh animation
        // Pull-to-refresh reissues the same request. The spinner stops in the observer on success,
        // error or any other result.
        binding.swipeRefreshLayout.setOnRefreshListener {
            monthData.clear()
            reportsViewModel.getUserMonthlyCommission(getUserToken())
        }
        adapter =
            ReportsMonthlyAdapter(
                requireContext(),
                getString(R.string.commission),
                yearList,
                monthEntries
            )
        binding.expendableListView.setAdapter(adapter)

        reportsViewModel.getUserMonthlyCommission(getUserToken())

    }

    private fun setUpLiveData() {
        // Tied to the view, so an observer goes with the view it touches.
        reportsViewModel.commissionMonthlyResult.observe(viewLifecycleOwner) {
            when (it) {
                is BaseResponse.Loading -> {

                }

                is BaseResponse.Success -> {
                    binding.progressBar.visibility = View.GONE
                    binding.swipeRefreshLayout.isRefreshing = false

                    /**
                     * replace the list (monthData) with the loaded month data
                     */
                    monthData.clear()
                    it.data?.data?.let { it1 -> monthData.addAll(it1) }

                    // Emptiness is judged on monthData, which holds this response alone, as do the
                    // groups built below.
                    if (monthData.isEmpty()) {
                        binding.noClients.visibility = View.VISIBLE
                        binding.expendableListView.visibility = View.GONE
                    } else {
                        binding.noClients.visibility = View.GONE
                        binding.titleLabel.visibility = View.VISIBLE
                        binding.totalLabel.visibility = View.VISIBLE
                        // The non-null assertion holds here because monthData is not empty, and it
                        // was filled only from this list.
                        createExpandableList(it.data?.data!!)
                        binding.expendableListView.visibility = View.VISIBLE

                    }

                    // Runs after the groups are rebuilt, so the adapter reads the new headers and
                    // months.
                    adapter.notifyDataSetChanged()

                    // expand all groups
                    for (i in 0 until adapter.groupCount) {
                        binding.expendableListView.expandGroup(i)
                    }
                }

                is BaseResponse.Error -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.progressBar.visibility = View.GONE
                    // This compares string contents. A message equal to the unauthorized text logs
                    // the user out instead of showing a dialog.
                    if (it.msg contentEquals getString(R.string.unauthorized)) {
                        logOutUser()
                    } else {
                        // The concatenation turns a null message into the text "null" rather than
                        // failing.
                        Dialog(requireContext()).displayDialog("" + it.msg, null)
                    }
                }

                else -> {
                    binding.progressBar.visibility = View.GONE
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        }
    }


    private fun createExpandableList(dataL: List<ReportsModel.ReportsMonthData>) {
        val data = dataL.reversed()
        // Needs a non-empty list, which the caller ensures. The list is reversed first, so groups
        // follow the reverse of the response order.
        var currentYear = data[0].year!!
        yearList.clear()
        currentYearMonths.clear()
        monthEntries.clear()
        // Each year's header takes the year and total of the first entry in that year's run.
        yearList.add(ReportsModel.ReportsMonthHeader(data[0].year, data[0].total))
        for (i in data.indices) {
            if (data[i].year != null && currentYear == data[i].year) {
                currentYearMonths.add(data[i])
            } else {
                // a new year starts: store the finished year and open a new group
                monthEntries[currentYear] = currentYearMonths
                // A fresh list is needed because the old one is now stored in monthEntries, and
                // clearing it would empty the stored group. Example: the input [2024-Mar,
                // 2024-Feb, 2023-Dec] is reversed to [2023-Dec, 2024-Feb, 2024-Mar]. This gives
                // the headers 2023 and 2024, with 2023:[Dec] and 2024:[Feb, Mar].
                currentYearMonths = arrayListOf()
                currentYear = data[i].year!!
                yearList.add(ReportsModel.ReportsMonthHeader(data[i].year, data[i].total))
                currentYearMonths.add(data[i])
            }
            if (i == data.size - 1) {
                // The else branch stores a group only when the next year begins, so the last group
                // is stored on the final element.
                monthEntries[currentYear] = currentYearMonths
            }
        }


    }

}

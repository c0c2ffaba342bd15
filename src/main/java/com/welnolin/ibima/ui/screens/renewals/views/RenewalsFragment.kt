/*
 * Lists one category of policy renewals, chosen by the condition argument, with pull-to-refresh
 * and paged loading. Requests go through PoliciesViewModel.getRenewals(condition, page), and
 * replies arrive through renewalsResult, whose observer merges them into clients, the list handed
 * to ClientsAdapter, and then redraws. The scroll listener and the observer share
 * clientsItemCount, currentClientsPage and isLoading: the listener sets isLoading and advances the
 * page, and the observer clears isLoading and records the page size.
 */
package com.welnolin.ibima.ui.screens.renewals.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.welnolin.ibima.R
import com.welnolin.ibima.base.BaseFragment
import com.welnolin.ibima.data.BaseResponse
import com.welnolin.ibima.databinding.FragmentRenewalsBinding
import com.welnolin.ibima.dialogs.Dialog
import com.welnolin.ibima.ui.screens.policies.adapters.ClientsAdapter
import com.welnolin.ibima.ui.screens.policies.models.PolicyModels
import com.welnolin.ibima.ui.screens.policies.viewmodel.PoliciesViewModel

class RenewalsFragment : BaseFragment() {

    private var _binding: FragmentRenewalsBinding? = null

    /**
     * Valid only while the view exists; the !! throws if this is read when _binding is null.
     */
    private val binding get() = _binding!!

    private lateinit var clientsAdapter: ClientsAdapter

    /**
     * Size of the last page received; 20 means that page was full and another may exist.
     */
    private var clientsItemCount = 0
    private var currentClientsPage = 1
    private var isLoading: Boolean = false

    private var condition = ""

    private val policiesViewModel: PoliciesViewModel by viewModels()

    private var clients: MutableList<PolicyModels.MotorPolicyDetailsSummary> = ArrayList()



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentRenewalsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // The key and the fallback must match what RenewalsPagerAdapter stores; with no stored
        // value, today's renewals are listed.
        condition = arguments?.getString(requireContext().getString(R.string.condition),getString(R.string.today_)).toString()

        setUpViews()

        setUpLiveData()

        return root
    }

    private fun setUpViews(){
        binding.swipeRefreshLayout.setColorSchemeColors(
            resources.getColor(R.color.primary_color),
            resources.getColor(R.color.secondary_color)
        )

        // A refresh restarts at page 1 and empties the list, so the first reply rebuilds it
        // instead of merging into old rows.
        binding.swipeRefreshLayout.setOnRefreshListener {
            currentClientsPage = 1

            clients.clear()

            policiesViewModel.getRenewals(condition,currentClientsPage)
        }

        clientsAdapter = ClientsAdapter(
            requireContext(),clients
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        binding.recyclerView.adapter = clientsAdapter

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Load the next page once the last item is visible and the previous page was full
        binding.recyclerView.setOnScrollChangeListener { _, _, _, _, _ ->
            val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            val totalItemCount = layoutManager.itemCount

            // Example: page 1 returned 20 rows, so when position 19 of 20 shows, page 2 is
            // requested; if page 2 returns 7, clientsItemCount becomes 7 and no more pages are
            // asked for.
            if (!isLoading && lastVisibleItemPosition == (totalItemCount - 1) && clientsItemCount == 20) {
                isLoading = true

                clientsAdapter.setLoading(true)

                currentClientsPage += 1

                policiesViewModel.getRenewals(condition,currentClientsPage)
            }
        }

        // Loads the first page as soon as the view is built.
        policiesViewModel.getRenewals(condition,currentClientsPage)
    }

    private fun setUpLiveData(){

        // Tied to the view, so an observer goes with the view it touches.
        policiesViewModel.renewalsResult.observe(
            viewLifecycleOwner
        ) { response ->
            when (response) {
                is BaseResponse.Loading -> {

                }
                is BaseResponse.Success -> {
                    clientsAdapter.setLoading(false)

                    binding.progressBar.visibility = View.GONE
                    binding.swipeRefreshLayout.isRefreshing = false
                    clientsAdapter.setLoading(false)

                    // Recorded before merging, because the scroll listener's full-page test needs
                    // this page's own size, not the list total.
                    clientsItemCount = response.data?.data!!.size
                    isLoading = false

                    val pageClients = response.data?.data
                    for (client in pageClients!!) {
                        // Rows are matched by id: a row already shown is replaced in place and
                        // keeps its position, and a new one is appended, so a page fetched twice
                        // adds no duplicates.
                        val matchingClient = clients.firstOrNull { it.id== client.id }
                        if (matchingClient != null) {
                            val index = clients.indexOf(matchingClient)
                            clients[index] = client
                        } else {
                            clients.add(client)
                        }
                    }

                    // Check if clients list is empty and take appropriate action
                    if (clients.isEmpty()) {
                        clientsAdapter.setLoading(false)
                        // Shows the empty-state view when no renewals came back for this
                        // condition.
                        binding.noClients.visibility= View.VISIBLE
                        clients.clear()

                    } else {
                        binding.noClients.visibility= View.GONE

                    }
                    // Redraws the whole list, since rows may have been both replaced and appended.
                    clientsAdapter.notifyDataSetChanged()
                }
                is BaseResponse.Error -> {
                    // A next page that failed is asked for again on the next scroll.
                    if (isLoading && currentClientsPage > 1) currentClientsPage--
                    isLoading = false
                    clientsAdapter.setLoading(false)

                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.progressBar.visibility = View.GONE;
                    // An unauthorized message ends the session; any other error is shown in a
                    // dialog.
                    if (response.msg.contentEquals(getString(R.string.unauthorized))){
                        logOutUser()
                    }else{
                        Dialog(requireContext()).displayDialog("" + response.msg, null)
                    }
                }
                else -> {
                    clientsAdapter.setLoading(false)
                    binding.progressBar.visibility = View.GONE
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        }

    }

}

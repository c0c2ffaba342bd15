/*
 * Shows a searchable, paged list of motor policy summaries held in the shared clients list that
 * ClientsAdapter displays. Every path (first load, pull-to-refresh, typing, closing the search,
 * scrolling to the end) sets the page and calls PoliciesViewModel.searchMotorPolicies(query,
 * page). The searchMotorPoliciesResult observer then merges the returned page into clients and
 * refreshes the adapter. isLoading and clientsItemCount are shared between the scroll listener and
 * the observer so that only one next-page request is in flight, and onCreate must run setUpViews
 * before setUpLiveData so the adapter exists when results arrive.
 */
package com.welnolin.ibima.ui.screens.policies.views

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.SearchView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.welnolin.ibima.R
import com.welnolin.ibima.base.BaseActivity
import com.welnolin.ibima.data.BaseResponse
import com.welnolin.ibima.databinding.ActivityMyClientsBinding
import com.welnolin.ibima.dialogs.Dialog
import com.welnolin.ibima.ui.screens.policies.adapters.ClientsAdapter
import com.welnolin.ibima.ui.screens.policies.models.PolicyModels
import com.welnolin.ibima.ui.screens.policies.viewmodel.PoliciesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MyClientsActivity : BaseActivity() {
    private val policiesViewModel: PoliciesViewModel by viewModels()
    lateinit var binding: ActivityMyClientsBinding
    var isLoading = false
    var currentClientsPage = 1
    /**
     * This same instance is handed to ClientsAdapter, so every update clears or edits it in place
     * rather than assigning a new list.
     */
    var clients : MutableList<PolicyModels.MotorPolicyDetailsSummary> = mutableListOf()

    lateinit var clientsAdapter:ClientsAdapter
    /**
     * Size of the last successful page; it is reset to 0 on refresh or a new query, which blocks
     * scroll paging until a page arrives.
     */
    private var clientsItemCount = 0
    /**
     * Pending debounced search, cancelled whenever a newer keystroke or an emptied query replaces
     * it.
     */
    private var searchJob: Job? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityMyClientsBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        setUpViews()
        setUpClicks()
        setUpLiveData()
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun setUpViews(){
        binding.swipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.primary_color), resources.getColor(R.color.black))
        binding.swipeRefreshLayout.setOnRefreshListener {
            currentClientsPage = 1
            clients.clear()
            // The list is cleared first to be rebuilt rather than merged, then page 1 of the
            // current search is reloaded here, as onQueryTextChange does for a new query (SearchView
            // reports no unchanged query).
            clientsItemCount = 0
            clientsAdapter.notifyDataSetChanged()
            policiesViewModel.searchMotorPolicies(binding.searchET.query.toString(), currentClientsPage)
        }

        clientsAdapter= ClientsAdapter(this , clients)
        binding.recyclerView.layoutManager= LinearLayoutManager(this)
        binding.recyclerView.adapter=clientsAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        // Example: with 20 clients shown, last visible position 19 equals 20 - 1, and the last
        // page held 20, so page 2 is requested; isLoading then blocks repeats until the observer
        // clears it.
        binding.recyclerView.setOnScrollChangeListener { _, _, _, _, _ ->
            val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            val totalItemCount = layoutManager.itemCount

            // Load the next page only when the last page came back full (20 items)
            if (!isLoading && lastVisibleItemPosition == totalItemCount - 1 && clientsItemCount == 20) {
                isLoading = true
                currentClientsPage++
                clientsAdapter.setLoading(true)
                policiesViewModel.searchMotorPolicies(binding.searchET.query.toString(),currentClientsPage)
            }
        }

        binding.searchET.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                hideSoftKeyboard()

                binding.searchET.clearFocus()
                // Returning false leaves SearchView's own submit handling in place.
                return false
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onQueryTextChange(newText: String?): Boolean {
                clientsAdapter.notifyDataSetChanged()
                currentClientsPage = 1
                isLoading = false
                clientsItemCount = 0

                // Non-empty text goes through the 400 ms debounce, while an emptied box reloads at
                // once.
                if (!newText.isNullOrEmpty()) {
                    clients.clear()
                    performSearch(newText)
                }else {
                    // A search still waiting to be sent is dropped, and its hits make way for the
                    // unfiltered list.
                    searchJob?.cancel()
                    clients.clear()
                    policiesViewModel.searchMotorPolicies(getString(R.string.empty_string),currentClientsPage)
                }
                return false
            }

        })

        binding.searchET.setOnCloseListener(object : SearchView.OnCloseListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onClose(): Boolean {
                currentClientsPage = 1
                clients.clear()
                clientsAdapter.notifyDataSetChanged()
                policiesViewModel.searchMotorPolicies(getString(R.string.empty_string),currentClientsPage)
                // Returning true tells SearchView the close was handled, so its default clearing
                // and collapsing is skipped.
                return true
            }
        })
        // First load: page 1 of the unfiltered list.
        policiesViewModel.searchMotorPolicies(getString(R.string.empty_string),currentClientsPage)
    }

    private fun setUpClicks(){
        binding.back.setOnClickListener { onBackPressed() }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setUpLiveData(){
        // Bound to this activity's lifecycle, so results are delivered only while it is at least
        // started.
        policiesViewModel.searchMotorPoliciesResult.observe(this) {
            when(it) {
                is BaseResponse.Success -> {
                    clientsAdapter.setLoading(false)
                    binding.progressBar.visibility= View.GONE
                    binding.swipeRefreshLayout.isRefreshing = false
                    // The payload list must be non-null here; a full page of 20 keeps paging
                    // possible, while a short page, e.g. 7, stops it.
                    clientsItemCount = it.data?.data?.size!!
                    isLoading = false
                    // Merges by id: with clients ids [1, 2] and a page [2, 3], entry 2 is replaced
                    // at its index and 3 is appended, giving [1, 2', 3].
                    it.data?.data!!.forEach { policy ->
                        val existingClient = clients.find { client -> client.id == policy.id }
                        if (existingClient != null) {
                            val existingIndex = clients.indexOf(existingClient)
                            clients[existingIndex] = policy
                        } else {
                            clients.add(policy)
                        }
                    }
                    // Only an empty merged list shows the no-clients message; otherwise it is
                    // hidden and the search box revealed.
                    if (clients.isEmpty()){
                        clientsAdapter.setLoading(false)
                        binding.noClients.visibility = View.VISIBLE
                        clients.clear()
                    }else{
                        binding.noClients.visibility = View.GONE
                        binding.searchView.visibility= View.VISIBLE
                    }
                    clientsAdapter.notifyDataSetChanged()
                }
                is BaseResponse.Error -> {
                    // A next page that failed is asked for again on the next scroll.
                    if (isLoading && currentClientsPage > 1) currentClientsPage--
                    isLoading = false
                    clientsAdapter.setLoading(false)
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.progressBar.visibility= View.GONE
                    // The unauthorized text from resources ends the session; any other error
                    // message is shown in a dialog.
                    if (it.msg contentEquals getString(R.string.unauthorized)) logOutUser()
                    else Dialog(this).displayDialog("" + it.msg, null)
                }
                is BaseResponse.Loading -> {}
                else -> {
                    clientsAdapter.setLoading(false)
                    binding.progressBar.visibility= View.GONE
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun performSearch(newText: String) {
            searchJob?.cancel()
            // Debounce typing before querying
            searchJob = CoroutineScope(Dispatchers.Main).launch {
                delay(400)
                if (newText.isNotEmpty()) {
                    policiesViewModel.searchMotorPolicies(newText,currentClientsPage)
                    binding.recyclerView.visibility = View.VISIBLE
                    // Set after the request so scroll paging stays blocked until the observer
                    // receives the result.
                    isLoading = true
                } else {
                    binding.recyclerView.visibility = View.GONE
                    clients.clear()
                    clientsAdapter.notifyDataSetChanged()
                    isLoading = false
                }
            }
    }
}

/*
 * Shows a paged, pull-to-refresh list of motor incidents fetched through PoliciesViewModel, and
 * its floating button opens ReportIncidentActivity. Scrolling, refresh and resume each request a
 * page, and every result arrives at the one LiveData observer. That observer merges incidents by
 * id into the list handed to the adapter. The page counter, the size of the last page and the
 * isLoading flag together decide when the next page may be requested, and the observer updates
 * them on success and on error.
 */
package com.welnolin.ibima.ui.screens.incidents.views

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.welnolin.ibima.R
import com.welnolin.ibima.base.BaseActivity
import com.welnolin.ibima.data.BaseResponse
import com.welnolin.ibima.databinding.ActivityIncidentsBinding
import com.welnolin.ibima.dialogs.Dialog
import com.welnolin.ibima.ui.screens.incidents.adapter.IncidentsAdapter
import com.welnolin.ibima.ui.screens.policies.models.PolicyModels
import com.welnolin.ibima.ui.screens.policies.viewmodel.PoliciesViewModel

class IncidentsActivity : BaseActivity() {
    private val policiesViewModel : PoliciesViewModel by viewModels()
    private lateinit var binding : ActivityIncidentsBinding
    private lateinit var incidentAdapter: IncidentsAdapter

    /**
     * Page number last requested; starts at 1, goes up when scrolling loads more and goes back to
     * 1 on refresh.
     */
    private var currentIncidentsPage = 1
    /**
     * Size of the most recent successful page; only a value of 20 counts as a full page, so a
     * shorter or empty page stops further paging until a later full page arrives.
     */
    private var incidentsItemCount = 0
    /**
     * True while a scroll-triggered page is in flight; it blocks repeated requests from scroll
     * events and tells the error branch to roll the page number back.
     */
    private var isLoading = false


    /**
     * Mutated in place after being passed to the adapter, so each change here is followed by
     * notifyDataSetChanged.
     */
    private var incidents: MutableList<PolicyModels.MotorIncident> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIncidentsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpViews()
        setUpClicks()
        setUpLiveData()
    }

    override fun onResume() {
        super.onResume()
        // Refetches the first page, where a newly reported incident lands, even after scrolling;
        // the id merge below keeps the list free of repeats.
        policiesViewModel.getMotorIncidents(1)
    }

    private fun setUpViews(){
        binding.swipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.primary_color), resources.getColor(R.color.secondary_color))
        // incidentAdapter is assigned only further down, which works because this lambda runs on a
        // later pull, not during setup.
        binding.swipeRefreshLayout.setOnRefreshListener {
            currentIncidentsPage = 1
            incidents.clear()
            incidentAdapter.notifyDataSetChanged()
            policiesViewModel.getMotorIncidents(currentIncidentsPage)
        }

        incidentAdapter = IncidentsAdapter(this,incidents)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = incidentAdapter

        // Load the next page once the last item is visible and the previous page was full
        binding.recyclerView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            val totalItemCount = layoutManager.itemCount
            // Example: with 40 rows the last index is 39; when row 39 shows and the last page held
            // 20, the counter moves from 2 to 3 and page 3 is requested.
            if (!isLoading && lastVisibleItemPosition == totalItemCount - 1 && incidentsItemCount == 20) {
                isLoading = true
                incidentAdapter.setLoading(true)
                currentIncidentsPage++
                policiesViewModel.getMotorIncidents(currentIncidentsPage)
            }
        }
    }

    private fun setUpClicks(){
        binding.back.setOnClickListener {
            onBackPressed()
        }
        binding.fab.setOnClickListener {
            startActivity(Intent(this,ReportIncidentActivity::class.java))
        }
    }
    private fun setUpLiveData(){
        policiesViewModel.motorIncidentsResult.observe(this){response->
            when(response){
                is BaseResponse.Loading->{}
                is BaseResponse.Success->{
                    binding.progressBar.visibility = View.GONE
                    binding.swipeRefreshLayout.isRefreshing = false
                    incidentAdapter.setLoading(false)
                    // A missing payload counts as 0, which halts paging.
                    response.data?.data?.size.let {
                        incidentsItemCount = it ?: 0
                    }
                    isLoading = false
                    response.data?.data?.forEach {incident->
                        val matchingIncident = incidents.firstOrNull { it.id == incident.id }
                        if (matchingIncident != null) {
                            val index = incidents.indexOf(matchingIncident)
                            incidents[index] = incident
                        } else {
                            incidents.add(incident)
                        }
                    }
                    // The empty-state view depends on the whole merged list, not on the page just
                    // received.
                    if(incidents.isEmpty()){
                        binding.noIncidents.visibility = View.VISIBLE
                    }else{
                        binding.noIncidents.visibility = View.GONE
                    }
                    incidentAdapter.notifyDataSetChanged()
                }
                is BaseResponse.Error->{
                    // A next page that failed is asked for again on the next scroll.
                    if (isLoading && currentIncidentsPage > 1) currentIncidentsPage--
                    isLoading = false
                    incidentAdapter.setLoading(false)
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.progressBar.visibility = View.GONE
                    // The message is compared with the unauthorized string resource; a match logs
                    // the user out, and any other message is shown in a dialog.
                    if(response.msg.contentEquals(getString(R.string.unauthorized))){
                        logOutUser()
                    }else{
                        Dialog(this).displayDialog(""+response.msg,null)
                    }
                }
                else->{
                    // Any other response type only clears the indicators and leaves the list and
                    // the paging state as they are.
                    incidentAdapter.setLoading(false)
                    binding.progressBar.visibility = View.GONE
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        }
    }
}

/*
 * Shows the user's recruits as a paged, searchable list, with pull-to-refresh and a button that
 * opens RecruitMemberActivity. Resume, refresh, scrolling, typing and closing the search all call
 * getUserRecruits with the user token, a query and a page number. One observer on recruitsResult
 * merges each reply into the shared recruits list that the adapter draws. The fields
 * currentRecruitsPage, isLoading and recruitsItemCount carry paging state between those callers
 * and the observer, so every path that restarts the query also resets them.
 */
package com.welnolin.ibima.ui.screens.recruits.views

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SearchView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.welnolin.ibima.R
import com.welnolin.ibima.base.BaseActivity
import com.welnolin.ibima.core.AppConstants
import com.welnolin.ibima.data.BaseResponse
import com.welnolin.ibima.databinding.ActivityRecruitsBinding
import com.welnolin.ibima.dialogs.Dialog
import com.welnolin.ibima.ui.screens.UserModel
import com.welnolin.ibima.ui.screens.home.viewmodel.HomeViewModel
import com.welnolin.ibima.ui.screens.recruits.adapter.RecruitsAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RecruitsActivity : BaseActivity()  {

    internal val viewModel : HomeViewModel by viewModels()
    lateinit var binding: ActivityRecruitsBinding
    /**
     * 1-based page number sent with the next request; reset to 1 whenever the query or the list is
     * restarted.
     */
    var currentRecruitsPage = 1
    lateinit var recruitsAdapter: RecruitsAdapter
    /**
     * Handed to RecruitsAdapter at construction, so it is changed in place and each change is
     * followed by notifyDataSetChanged instead of being replaced.
     */
    val recruits: MutableList<UserModel.Data> = mutableListOf()
    /**
     * Size of the last page received; scroll paging goes on only while this equals
     * AppConstants.SEARCH_LIMIT, that is, while the last page came back full.
     */
    private var recruitsItemCount: Int = 0
    /**
     * Set when a page request is sent and cleared by the observer on Success or Error, so a fast
     * scroll cannot ask for the same next page twice.
     */
    var isLoading = false
    /**
     * Holds the pending debounced search so that a newer keystroke or an emptied box can cancel
     * it.
     */
    private var searchJob: Job? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecruitsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // setUpViews creates recruitsAdapter, which the observer registered in setUpLiveData uses,
        // so it must run first.
        setUpViews()
        setUpClicks()
        setUpLiveData()

    }

    override fun onResume() {
        super.onResume()
        // Runs on first show and on each return, such as from RecruitMemberActivity; asking for
        // the current page again adds no duplicate rows because the observer replaces rows whose
        // id is already listed.
        viewModel.getUserRecruits(getUserToken(),binding.searchET.query.toString(),currentRecruitsPage)
    }
    private fun setUpViews(){
        binding.swipeRefreshLayout.setColorSchemeColors(
            resources.getColor(R.color.primary_color),
            resources.getColor(R.color.black)
        )
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Reloads the first page of the current query
            currentRecruitsPage = 1
            recruits.clear()
            recruitsAdapter.notifyDataSetChanged()
            viewModel.getUserRecruits(getUserToken(), binding.searchET.query.toString(), 1)
        }

        recruitsAdapter = RecruitsAdapter(this,recruits )
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = recruitsAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        // Set a scroll listener to detect when the end of the list is reached
        binding.recyclerView.setOnScrollChangeListener { _, _, _, _, _ ->
            val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            val totalItemCount = layoutManager.itemCount
            // Example: after a full page, with the last row visible, page 2 becomes 3 and is
            // requested; a short page leaves recruitsItemCount below the limit and stops paging.
            if (!isLoading && lastVisibleItemPosition == totalItemCount - 1 && recruitsItemCount == AppConstants.SEARCH_LIMIT) {
                isLoading = true
                recruitsAdapter.setLoading(true)
                currentRecruitsPage++
                viewModel.getUserRecruits(getUserToken(),binding.searchET.query.toString(),currentRecruitsPage)
            }
        }

        binding.searchET.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                hideSoftKeyboard()
                binding.searchET.clearFocus()
                // Returning false leaves the submit to SearchView's default handling; the query
                // was already sent as it was typed.
                return false
            }
            override fun onQueryTextChange(newText: String?): Boolean {
                recruitsAdapter.notifyDataSetChanged()
                // Each edit restarts paging; recruitsItemCount of 0 keeps scroll paging off until
                // the first page of the new query arrives.
                currentRecruitsPage = 1
                isLoading = false
                recruitsItemCount = 0
                if (!newText.isNullOrEmpty()) {
                    recruits.clear() // Clear the list before performing the new search
                    // The request is debounced in performSearch, so fast typing sends only the
                    // latest text.
                    performSearch(newText)
                } else {
                    // A search still waiting to be sent is dropped, and its hits make way for the
                    // unfiltered list.
                    searchJob?.cancel()
                    recruits.clear()
                    recruitsAdapter.notifyDataSetChanged()
                    viewModel.getUserRecruits(getUserToken(),getString(R.string.empty_string),currentRecruitsPage)

                }
                return false
            }
        })
        // Initialize SearchView close listener
        binding.searchET.setOnCloseListener(object : SearchView.OnCloseListener {
            override fun onClose(): Boolean {
                // Handle close event, reload the unfiltered list from its first page
                currentRecruitsPage = 1
                recruits.clear()
                recruitsAdapter.notifyDataSetChanged()
                viewModel.getUserRecruits(getUserToken(),getString(R.string.empty_string),currentRecruitsPage)
                // Returning true tells SearchView that the close was handled here.
                return true
            }
        })
    }

    private fun setUpClicks(){
        binding.back.setOnClickListener {
            onBackPressed()
        }
        binding.fab.setOnClickListener {
            startActivity(Intent(this,RecruitMemberActivity::class.java))
        }
    }

    private fun setUpLiveData(){
        viewModel.recruitsResult.observe(this){
            when(it){
                is BaseResponse.Loading->{}

                is BaseResponse.Success->{
                    binding.progressBar.visibility = View.GONE
                    binding.swipeRefreshLayout.isRefreshing = false
                    recruitsAdapter.setLoading(false)
                    // Example: if page 1 is fetched again and holds id 7, the existing row for id
                    // 7 is overwritten at its index, so it keeps its place; ids not yet listed are
                    // appended.
                    recruitsItemCount = it.data?.data?.size!!
                    isLoading = false
                    val pageRecruits = it.data?.data!!
                    for (recruit in pageRecruits) {
                        val matchingRecruit = recruits.find { record -> record.id == recruit.id }
                        if (matchingRecruit != null) {
                            val index = recruits.indexOf(matchingRecruit)
                            recruits[index] = recruit
                        } else {
                            recruits.add(recruit)
                        }
                    }
                    // The empty-state label reflects the whole merged list, not just this page.
                    if (recruits.isEmpty()){
                        binding.noRecruits.visibility = View.VISIBLE
                    }else{
                        binding.noRecruits.visibility = View.GONE
                    }
                    recruitsAdapter.notifyDataSetChanged()
                }
                is BaseResponse.Error->{
                    // A next page that failed is asked for again on the next scroll.
                    if (isLoading && currentRecruitsPage > 1) currentRecruitsPage--
                    isLoading = false
                    recruitsAdapter.setLoading(false)
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.progressBar.visibility = View.GONE
                    // Only a message equal to the unauthorized string resource ends the session;
                    // any other message is shown in a dialog.
                    if (it.msg.contentEquals(getString(R.string.unauthorized))) {
                        logOutUser()
                    } else {
                        Dialog(this).displayDialog(
                            "" + it.msg,
                            null
                        )
                    }
                }
                else->{
                    // Any other response state only stops the spinners and the adapter's loading
                    // row.
                    recruitsAdapter.setLoading(false)
                    binding.progressBar.visibility = View.GONE
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        }
    }
    fun performSearch(newText: String) {
        // Cancel any previous job
        searchJob?.cancel()

        // Create a new job to handle the search after the specified delay
        searchJob = CoroutineScope(Dispatchers.Main).launch {
            delay(400)  // Wait for the user to stop typing
            if (newText.isNotEmpty()) {
                viewModel.getUserRecruits(getUserToken(), newText, currentRecruitsPage)
                binding.recyclerView.visibility = View.VISIBLE
                // Marking a load in progress stops the scroll listener from asking for page 2
                // before the first page of this search has arrived.
                isLoading = true
            } else {
                binding.recyclerView.visibility = View.GONE
                recruits.clear()
                recruitsAdapter.notifyDataSetChanged()
                isLoading = false
            }
        }
    }

}

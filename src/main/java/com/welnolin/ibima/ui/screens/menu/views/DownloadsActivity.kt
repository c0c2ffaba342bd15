/*
 * Shows a paged list of downloads in a RecyclerView, fed by the view model's LiveData. onCreate
 * inflates the binding, then sets up views, clicks and the observer, and setUpViews makes the
 * first request. The adapter shares the mutable downloads list, so each Success appends to it and
 * triggers a redraw. Swipe-to-refresh clears the list and refetches. Reaching the last item
 * requests more while the previous page held 20 items.
 */
package com.welnolin.ibima.ui.screens.menu.views

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.welnolin.ibima.R
import com.welnolin.ibima.base.BaseActivity
import com.welnolin.ibima.data.BaseResponse
import com.welnolin.ibima.databinding.ActivityDownloadsBinding
import com.welnolin.ibima.dialogs.Dialog
import com.welnolin.ibima.ui.screens.menu.adapters.DownloadsAdapter
import com.welnolin.ibima.ui.screens.menu.model.DownloadsModel
import com.welnolin.ibima.ui.screens.menu.viewmodel.DownloadViewModel

class DownloadsActivity : BaseActivity() {
    private lateinit var binding: ActivityDownloadsBinding
    private lateinit var downloadsAdapter: DownloadsAdapter

    /**
     * Size of the most recent successful page. The scroll listener treats exactly 20 as a sign
     * that more may exist, so a final page of 7 stops further loading.
     */
    private var downloadsItemCount = 0
    /**
     * Set when a scroll-triggered request starts and cleared when a Success arrives, so repeated
     * scroll events at the bottom don't fire duplicate requests.
     */
    private var isLoading = false

    private val viewModel by viewModels<DownloadViewModel>()
    private var currentDownloadsPage = 1

    /**
     * The adapter holds this same list instance, so it is changed in place rather than reassigned.
     */
    private var downloads: MutableList<DownloadsModel.Data> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDownloadsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpViews()
        setUpClicks()
        setUpLiveData()
    }

    private fun setUpViews() {
        binding.swipeRefreshLayout.setColorSchemeColors(
            resources.getColor(R.color.primary_color),
            resources.getColor(R.color.black)
        )
        // Clearing first means the Success handler's addAll starts from an empty list instead of
        // appending the refreshed items onto the old ones.
        binding.swipeRefreshLayout.setOnRefreshListener {
            currentDownloadsPage = 1
            downloads.clear()
            viewModel.getDownloads()
        }

        downloadsAdapter = DownloadsAdapter(this, downloads)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = downloadsAdapter

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Load the next page once the last item is visible and the previous page was full
        binding.recyclerView.setOnScrollChangeListener { _, _, _, _, _ ->
            val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
            val lastVisibleItem: Int = layoutManager.findLastVisibleItemPosition()
            val totalItemCount: Int = layoutManager.itemCount
            // Example: with 40 items loaded, last visible position 39 and a last page of 20, a
            // request fires. If the last page had 15 items, nothing happens.
            if (!isLoading
                && lastVisibleItem == totalItemCount - 1
                && downloadsItemCount == 20
            ) {
                isLoading = true
                currentDownloadsPage += 1
                viewModel.getDownloads()
            }
        }
        viewModel.getDownloads()
    }

    private fun setUpClicks() {
        binding.back.setOnClickListener {
            onBackPressed()
        }
    }

    private fun setUpLiveData() {
        viewModel.getDownloadsResult().observe(this) {
            when (it) {
                is BaseResponse.Success -> {
                    binding.progressBar.visibility = View.GONE
                    binding.swipeRefreshLayout.isRefreshing = false
                    // Throws if a Success response carries no data list.
                    downloadsItemCount = it.data?.data?.size!!
                    isLoading = false
                    // Appending keeps earlier pages on screen while paging.
                    it.data?.data?.let { it1 -> downloads.addAll(it1) }
                    //set no downloads placeholder if downloads -> downloads list is empty
                    if (downloads.isEmpty()) {
                        binding.noDownloads.visibility = View.VISIBLE
                        downloads.clear()
                    } else {
                        binding.noDownloads.visibility = View.GONE
                    }

                    downloadsAdapter.notifyDataSetChanged()
                }
                is BaseResponse.Loading -> {
                    binding.swipeRefreshLayout.isRefreshing = true
                }

                is BaseResponse.Error -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.progressBar.visibility = View.GONE
                    // An error message equal to the unauthorized string resource logs the user out
                    // instead of showing a dialog.
                    if (it.msg contentEquals getString(R.string.unauthorized)) {
                        logOutUser()
                    } else {
                        Dialog(this)
                            .displayDialog("${it.msg}", null)
                    }
                }
                else -> {
                    binding.progressBar.visibility = View.GONE
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        }
    }
}

/*
 * Shows each downloadable document as a row with its name, and opens the document's link when the
 * row is tapped.
 */
package com.welnolin.ibima.ui.screens.menu.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welnolin.ibima.databinding.EntryDownloadBinding
import com.welnolin.ibima.ui.screens.menu.model.DownloadsModel
import com.welnolin.ibima.utils.extensions.openLink

/**
 * Holds the activity's own list, so rows follow it after notifyDataSetChanged. A tap opens the
 * document's link.
 */
class DownloadsAdapter(
    private val context: Context,
    private val downloads: MutableList<DownloadsModel.Data>
) : RecyclerView.Adapter<DownloadsAdapter.ViewHolder>() {

    class ViewHolder(val binding: EntryDownloadBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * attachToParent is false because RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(EntryDownloadBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val download = downloads[position]
        holder.binding.text.text = download.name
        /**
         * The listener is set on every bind, since a recycled holder would otherwise open the link
         * of the row it showed before.
         */
        holder.binding.root.setOnClickListener {
            // A null link makes the tap do nothing.
            download.link?.let { context.openLink(it) }
        }
    }

    override fun getItemCount(): Int = downloads.size
}

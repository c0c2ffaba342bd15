/*
 * Feeds an ExpandableListView with notifications grouped by day. Group rows label each day as
 * today, yesterday or a long date. Child rows show one notification's title, body and time, styled
 * by whether it has been read. Tapping a child asks the activity's notificationsViewModel to mark
 * it read, so the adapter itself never changes the data.
 */
package com.welnolin.ibima.ui.screens.notifications.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView

import com.welnolin.ibima.R
import com.welnolin.ibima.ui.screens.notifications.model.NotificationModel
import com.welnolin.ibima.ui.screens.notifications.views.NotificationsActivity
import com.welnolin.ibima.utils.extensions.formatDateTime
import com.welnolin.ibima.utils.extensions.isYesterday

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Groups are the days in daysList (yyyy-MM-dd), each with the notifications that dayNotifications
 * holds for it. Both are the activity's own objects, refilled in place before notifyDataSetChanged.
 */
class NotificationAdapter(
    private val context: Context,
    private val activity: NotificationsActivity,
    private val daysList: ArrayList<String>,
    private val dayNotifications: HashMap<String, ArrayList<NotificationModel>>
) : BaseExpandableListAdapter() {

    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getGroupCount(): Int = daysList.size

    /**
     * Spaces are removed from the day before the lookup, so the map keys must be the days without
     * spaces. A day with no list counts zero children.
     */
    override fun getChildrenCount(listPosition: Int): Int =
        dayNotifications[daysList[listPosition].replace(" ", "")]?.size ?: 0

    override fun getGroup(listPosition: Int): String = daysList[listPosition]

    /**
     * Only called for positions that getChildrenCount allowed, so the day's list exists when the
     * !! runs.
     */
    override fun getChild(listPosition: Int, expandedListPosition: Int): NotificationModel =
        dayNotifications[daysList[listPosition].replace(" ", "")]!![expandedListPosition]

    override fun getGroupId(listPosition: Int): Long = listPosition.toLong()

    /**
     * Ids are plain positions and hasStableIds is false, so the list treats them as valid only
     * until the data changes.
     */
    override fun getChildId(listPosition: Int, expandedListPosition: Int): Long = expandedListPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(listPosition: Int, expandedListPosition: Int): Boolean = true

    override fun getGroupView(listPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        // convertView is reused when given, so the label below is always rewritten.
        val view = convertView ?: inflater.inflate(R.layout.notifications_day_entry, null)
        val day = getGroup(listPosition)
        view.findViewById<TextView>(R.id.day).text = when {
            // Today's date is formatted in the same yyyy-MM-dd form as the keys, using the
            // device's default time zone, so the check is plain string equality.
            day == SimpleDateFormat("yyyy-MM-dd").format(Date()) -> context.getString(R.string.today)
            day.isYesterday() -> context.getString(R.string.yesterday)
            else -> day.formatDateTime("yyyy-MM-dd", "dd MMMM yyyy")
        }
        return view
    }

    /**
     * An unread notification shows bold with the unread icon; tapping it marks it read.
     */
    override fun getChildView(
        listPosition: Int,
        expandedListPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val view = convertView ?: inflater.inflate(R.layout.notification_summary_entry, null)
        val notification = getChild(listPosition, expandedListPosition)
        val title = view.findViewById<TextView>(R.id.title)
        title.text = notification.title
        // Both typefaces are set, never just bold, so a recycled view that showed an unread item
        // does not stay bold.
        title.setTypeface(null, if (notification.isRead) Typeface.NORMAL else Typeface.BOLD)
        view.findViewById<TextView>(R.id.description).text = notification.body
        // A null date leaves the time text empty.
        view.findViewById<TextView>(R.id.time).text =
            notification.date?.formatDateTime("yyyy-MM-dd'T'HH:mm:ss.SS'Z'", "HH:mm")
        view.findViewById<ImageView>(R.id.imageView).setImageResource(
            if (notification.isRead) R.drawable.ic_notification_read else R.drawable.ic_notifications_not_read
        )
        view.setOnClickListener {
            // A notification with no id ignores the tap.
            notification.id?.let { activity.notificationsViewModel.updateRead(it) }
        }
        return view
    }
}

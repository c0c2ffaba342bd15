/*
 * Shows stored notifications in an expandable list, grouped under one header per day, or an
 * empty-state view when there are none. onCreate wires the clicks and the LiveData observer, then
 * gives the adapter the same daysList and dayNotifications objects; createExpandableList refills
 * those objects in place, and the observer then calls notifyDataSetChanged. updateAllRead is
 * called on open and again on back. Clearing asks for confirmation in a dialog before the view
 * model deletes.
 */
package com.welnolin.ibima.ui.screens.notifications.views

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ExpandableListView
import androidx.activity.viewModels
import com.welnolin.ibima.R
import com.welnolin.ibima.base.BaseActivity
import com.welnolin.ibima.databinding.ActivityNotificationsBinding
import com.welnolin.ibima.dialogs.Dialog
import com.welnolin.ibima.ui.screens.notifications.adapter.NotificationAdapter
import com.welnolin.ibima.ui.screens.notifications.model.NotificationModel
import com.welnolin.ibima.ui.screens.notifications.viewmodel.NotificationsViewModel
import com.welnolin.ibima.utils.extensions.formatDateTime

class NotificationsActivity : BaseActivity() {
    val notificationsViewModel: NotificationsViewModel by viewModels()
    /**
     * Group headers in display order; each one is also a key into dayNotifications.
     */
    private var daysList: ArrayList<String> = ArrayList<String>()
    private lateinit var binding: ActivityNotificationsBinding
    private lateinit var adapter: NotificationAdapter
    private var dayNotifications: HashMap<String, ArrayList<NotificationModel>> =
        HashMap<String, ArrayList<NotificationModel>>()
    /**
     * The bucket for the day being scanned; it is replaced by a new list at each day change.
     */
    private var currentDayNotifications: ArrayList<NotificationModel> = ArrayList()

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpClicks()
        setUpLiveData()

        // LiveData only delivers to the observer registered above once the activity is started,
        // which is after this assignment, so adapter is set by then.
        adapter = NotificationAdapter(this, this, daysList, dayNotifications)
        val expendableListView: ExpandableListView = binding.expendableListView
        expendableListView.setAdapter(adapter)

        notificationsViewModel.updateAllRead()
    }

    override fun onBackPressed() {
        notificationsViewModel.updateAllRead()
        super.onBackPressed()
    }

    fun setUpClicks() {
        binding.back.setOnClickListener {
            onBackPressed()
        }

        binding.clear.setOnClickListener {
            Dialog(this).displayDialogWithOptions(
                getString(R.string.clear_notifications_message),
                getString(R.string.clear_notifications),
                object :
                    Dialog.DialogCallback {
                    override fun notifyAction(actionable: Boolean) {
                        // Deletion runs only when the dialog callback reports true.
                        if (actionable){
                            notificationsViewModel.deleteNotifications()
                        }
                    }
                })
        }
    }

    fun setUpLiveData() {
        notificationsViewModel.readAllData.observe(this) { notifications ->

            if (notifications.isEmpty()) {
                binding.noNotifications.visibility = View.VISIBLE
                binding.clear.visibility = View.GONE
                binding.expendableListView.visibility = View.GONE
            } else {
                binding.noNotifications.visibility = View.GONE
                createExpandableList(notifications)
                cancelNotifications()
                binding.clear.visibility = View.VISIBLE
                binding.expendableListView.visibility = View.VISIBLE
            }
            adapter.notifyDataSetChanged()
            // Every group is expanded after each update, so all days stay open.
            for (i in 0 until adapter.groupCount) binding.expendableListView.expandGroup(i)
        }
    }

    // Groups consecutive notifications by their day (yyyy-MM-dd)
    private fun createExpandableList(notifications: List<NotificationModel>) {
        Log.e(">>>>>", notifications[0].date!!)
        // formatDateTime returns null when the text does not match the first pattern, so the
        // second pattern is tried next.
        var currentDay = notifications[0].date!!.formatDateTime("yyyy-MM-dd'T'HH:mm:ss.SS'Z'", "yyyy-MM-dd")

        if (currentDay == null) {
            currentDay = notifications[0].date!!.formatDateTime("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")!!
        }
        daysList.clear()
        currentDayNotifications.clear()
        dayNotifications.clear()
        daysList.add(currentDay)
        // Grouping assumes the input is already ordered by day. For days A, A, B the result is
        // daysList [A, B], with A holding 2 items and B holding 1. For A, B, A, A is listed twice
        // and its entry is overwritten by the last run.
        for (i in notifications.indices) {
            val day = notifications[i].date!!.formatDateTime("yyyy-MM-dd'T'HH:mm:ss.SS'Z'", "yyyy-MM-dd")
                ?: notifications[i].date!!.formatDateTime("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")!!
            if (currentDay.contentEquals(day)) {
                currentDayNotifications.add(notifications[i])
            } else {
                val toSave = currentDay!!.replace(" ", "")
                dayNotifications[toSave] = currentDayNotifications
                currentDayNotifications = ArrayList()
                currentDay = day
                daysList.add(day)
                currentDayNotifications.add(notifications[i])
            }
            // The else branch never saves the final bucket, so it is stored here. With a single
            // notification, this is the only save.
            if (i == notifications.size - 1) {
                val toSave = currentDay!!.replace(" ", "")
                dayNotifications[toSave] = currentDayNotifications
            }
        }
    }
}

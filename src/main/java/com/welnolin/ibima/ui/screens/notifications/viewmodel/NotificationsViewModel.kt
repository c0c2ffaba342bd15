/*
 * Exposes stored notifications to the UI and passes write requests on to the notification
 * repository. The init block builds the repository once from the Room DAO and takes both LiveData
 * fields from it, so observers follow database changes without further calls. Each write method
 * launches a coroutine on the IO dispatcher and returns at once.
 */
package com.welnolin.ibima.ui.screens.notifications.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.welnolin.ibima.repository.NotificationsRepository
import com.welnolin.ibima.room.iBimaDatabase
import com.welnolin.ibima.ui.screens.notifications.model.NotificationModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationsViewModel(application: Application) : AndroidViewModel(application) {
    private val repository: NotificationsRepository
    val readAllData: LiveData<List<NotificationModel>>
    val unreadNotificationsData: LiveData<List<NotificationModel>>

    init {
        val notificationsDao = iBimaDatabase.getDatabase(application).notificationDao()
        repository = NotificationsRepository(notificationsDao)
        readAllData = repository.readAllData
        unreadNotificationsData = repository.unreadNotificationsData
    }

    fun saveNotification(notification: NotificationModel?) {
        // A new scope is created on every call, so this method returns before the insert finishes.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // A null notification throws NullPointerException here, which the catch below
                // prints rather than letting it propagate.
                repository.addNotification(notification!!)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun updateRead(id: Int){
        CoroutineScope(Dispatchers.IO).launch {
            try {
                repository.update(id)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun updateAllRead(){
        CoroutineScope(Dispatchers.IO).launch {
            try {
                repository.updateAll()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun deleteNotifications(){
        CoroutineScope(Dispatchers.IO).launch {
            repository.deleteNotifications()
        }
    }
}

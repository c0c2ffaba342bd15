/*
 * Wraps the notifications DAO: two LiveData queries are taken once at construction and kept as
 * fields, while the suspend methods insert, update and delete rows through the same DAO.
 */
package com.welnolin.ibima.repository

import androidx.lifecycle.LiveData
import com.welnolin.ibima.room.NotificationsDao
import com.welnolin.ibima.ui.screens.notifications.model.NotificationModel

class NotificationsRepository(private val notificationsDao: NotificationsDao) {

    val readAllData: LiveData<List<NotificationModel>> = notificationsDao.readAll()

    suspend fun addNotification(notification: NotificationModel) {
        notificationsDao.insert(notification)
    }

    suspend fun update(id: Int) {
        notificationsDao.update(id)
    }

    val unreadNotificationsData: LiveData<List<NotificationModel>> = notificationsDao.unreadNotifications()

    suspend fun updateAll() {
        notificationsDao.updateAll()
    }

    /**
     * Runs update only when the cached unread list exists and is non-empty; a LiveData holds no
     * value until it has emitted, so if nothing has loaded it yet the call does nothing.
     */
    suspend fun updateLatestNotifications(id: Int) {
        if(unreadNotificationsData.value != null) {
            if (unreadNotificationsData.value?.size!! > 0) {
                notificationsDao.update(id)
            }
        }
    }

    suspend fun deleteNotifications() {
        notificationsDao.deleteNotifications()
    }

}

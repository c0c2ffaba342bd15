/*
 * Room DAO for the INotifcations table of NotificationModel rows. The two SELECTs return LiveData
 * that Room re-emits whenever the table changes. The other calls add a row, clear the table, or
 * set isRead to 1 for one row or for all rows.
 */
package com.welnolin.ibima.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.welnolin.ibima.ui.screens.notifications.model.NotificationModel

@Dao
interface NotificationsDao {

    @Query("SELECT * FROM INotifcations ORDER BY dateTime DESC")
    fun readAll(): LiveData<List<NotificationModel>>

    /**
     * On a key conflict the stored row is overwritten, so the insert does not fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: NotificationModel)

    @Query("DELETE FROM INotifcations")
    fun deleteNotifications(): Void

    @Query("UPDATE INotifcations SET isRead = 1  WHERE id = :id")
    fun update(id: Int): Void

    @Query("UPDATE INotifcations SET isRead = 1")
    fun updateAll(): Void

    /**
     * Unread rows are those with isRead 0; update and updateAll move rows out of this result.
     */
    @Query("SELECT * FROM INotifcations WHERE isRead = 0")
    fun unreadNotifications(): LiveData<List<NotificationModel>>

}

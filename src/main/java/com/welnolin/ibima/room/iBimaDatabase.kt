/*
 * Room database with one entity, NotificationModel, at schema version 1, and no exported schema.
 * getDatabase hands out one shared instance per process using double-checked locking. The database
 * file is named after the app_name string resource, so changing that string opens a different
 * file.
 */
package com.welnolin.ibima.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.welnolin.ibima.R
import com.welnolin.ibima.ui.screens.notifications.model.NotificationModel

@Database(
    entities = [NotificationModel::class],
    version = 1,
    exportSchema = false
)
abstract class iBimaDatabase : RoomDatabase() {
    abstract fun notificationDao(): NotificationsDao

    companion object {
        /**
         * Volatile so that a thread reading outside the lock sees an instance published by another
         * thread.
         */
        @Volatile
        private var INSTANCE: iBimaDatabase? = null

        fun getDatabase(context: Context): iBimaDatabase{
           // Fast path: once built, the instance is returned without taking the lock.
           val tempInstance = INSTANCE
           if (tempInstance != null){
               return tempInstance;
           }
            // The builder is given applicationContext, so the long-lived singleton keeps no
            // reference to an activity or service context.
            synchronized(this){
                // Read again under the lock: a caller that waited here finds the one built first.
                val instance = INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    iBimaDatabase::class.java,
                    context.getString(R.string.app_name)
                ).build()
                INSTANCE = instance
                return  instance
            }
        }
    }
}

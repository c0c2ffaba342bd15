/*
 * Firebase Cloud Messaging service for the app. A new token is saved to AppPreferences. A message
 * with a data payload is stored through NotificationsViewModel, then sendNotification sends a
 * local broadcast and posts a system notification that opens MainActivity. Every notification goes
 * to the channel whose id is the app_name string, which createNotificationChannel registers before
 * each post.
 */
package com.welnolin.ibima.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.welnolin.ibima.R
import com.welnolin.ibima.core.AppPreferences
import com.welnolin.ibima.ui.screens.home.views.MainActivity
import com.welnolin.ibima.ui.screens.notifications.model.NotificationModel
import com.welnolin.ibima.ui.screens.notifications.viewmodel.NotificationsViewModel
import com.welnolin.ibima.utils.extensions.formatDateTime
import java.util.Calendar
import org.json.JSONObject

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * The token is stored under the key given by the fcm_token string resource.
     */
    override fun onNewToken(token: String) {
        val pref = AppPreferences(this)
        pref.setValue(getString(R.string.fcm_token), token)
        Log.e("FCM Token ", "Token :: $token")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Check if message contains a data payload.
        super.onMessageReceived(remoteMessage)

        // Messages with an empty data map are ignored here.
        if (remoteMessage.data.isNotEmpty()) {
            Log.d("Firebase message", "Message data payload: " + remoteMessage.data)
            try {
                val viewModel = NotificationsViewModel(application)
                val dataJson = Gson().toJson(remoteMessage.data)
                JSONObject(dataJson)

                val title = remoteMessage.data["title"]
                val payload = remoteMessage.data["payload"]
                val messageBody = remoteMessage.data["body"]
                val type = remoteMessage.data["type"]
                val json = Gson().toJson(remoteMessage.data)
                val now = Calendar.getInstance().time
                // readAll sorts by this dateTime column as text. The fixed-width year-first
                // pattern makes text order match time order.
                val dateTime = now.formatDateTime("yyyy-MM-dd'T'HH:mm:ss.SS'Z'")

                // The whole data map is kept as JSON next to the separate title, body and type
                // fields.
                val notification = NotificationModel(title, messageBody, null, type, json, dateTime, "", false)
                viewModel.saveNotification(notification)
                // If title or body is missing, toString gives "null". If payload is missing, the
                // !! throws and the catch below handles it. In that case the notification is
                // already saved, but no broadcast or system notification follows.
                sendNotification(title.toString(), messageBody.toString(), payload!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun sendNotification(
        title: String,
        body: String,
        data: String
    ) {

        try {
            // A receiver registered in-process for the fcm_action_message_received action gets the
            // payload and body while the app is running.
            val broadcastIntent = Intent(getString(R.string.fcm_action_message_received))
            broadcastIntent.putExtra(getString(R.string.data), data)
            Log.e("data", data)
            broadcastIntent.putExtra(getString(R.string.body), body)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(broadcastIntent)

            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra(getString(R.string.data), data)
            intent.putExtra(getString(R.string.body), body)
            // If MainActivity is already on top of the task, it receives the intent through
            // onNewIntent. Activities above it are cleared.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, whose extras are
            // replaced by the latest message.
            val pendingIntent =
                PendingIntent.getActivity(
                    this,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

            val defaultSoundUri: Uri? = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            // On API 26 and later, the channel must exist before notify, or the notification is
            // not shown. Registering the same id again leaves the existing channel in place.
            createNotificationChannel()
            // This channel id must match the id used in createNotificationChannel.
            val mNotificationBuilder = NotificationCompat.Builder(this, getString(R.string.app_name))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(body)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)

            with(NotificationManagerCompat.from(this)) {
                // The fixed id 0 means each new message replaces the previously shown
                // notification.
                notify(0, mNotificationBuilder.build())
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * On API 26 and later, this channel's IMPORTANCE_HIGH decides how alerts behave. setPriority
     * only applies on older versions.
     */
    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.app_name)
            val descriptionText = getString(R.string.app_name)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(getString(R.string.app_name), name, importance).apply {
                description = descriptionText
            }
            // Register the channel with the system
            val notificationManager: NotificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

}

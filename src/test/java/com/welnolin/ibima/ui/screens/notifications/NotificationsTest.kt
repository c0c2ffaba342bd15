/*
 * Tests how pushes travel from MyFirebaseMessagingService into Room, the system tray, the home
 * screen's dot and NotificationsActivity. push() builds a RemoteMessage from key-value pairs and
 * hands it to the service as FCM would; rows() reads the stored notifications back with raw SQL,
 * so the checks do not depend on the app's own queries. A payment push with a payload is stored,
 * shown in a PaymentDialog and posted to the tray, while a push without one is only stored. The
 * last test checks grouping by day, marking read on opening, and clearing.
 */
package com.welnolin.ibima.ui.screens.notifications

import android.app.Notification
import android.app.NotificationManager
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.welnolin.ibima.R
import com.welnolin.ibima.TestServer
import com.welnolin.ibima.core.AppPreferences
import com.welnolin.ibima.room.iBimaDatabase
import com.welnolin.ibima.services.MyFirebaseMessagingService
import com.welnolin.ibima.ui.screens.home.views.MainActivity
import com.welnolin.ibima.ui.screens.notifications.model.NotificationModel
import com.welnolin.ibima.ui.screens.notifications.viewmodel.NotificationsViewModel
import com.welnolin.ibima.ui.screens.notifications.views.NotificationsActivity
import com.welnolin.ibima.ui.screens.policies.views.PaymentDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built lazily, so the service exists only in tests that push or send a token.
     */
    private val service by lazy { Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get() }
    /**
     * Every notification posted through the system NotificationManager, as Robolectric records
     * them.
     */
    private val systemNotifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Before
    fun setUp() {
        TestServer.reset()
        TestServer.logIn("0711000001")
    }

    /** (title, body, isRead) of the stored rows, newest first. */
    private fun rows() = iBimaDatabase.getDatabase(app).openHelper.readableDatabase
        .query("SELECT title, body, isRead FROM INotifcations ORDER BY dateTime DESC").use { c ->
            generateSequence { if (c.moveToNext()) Triple(c.getString(0), c.getString(1), c.getInt(2) == 1) else null }.toList()
        }

    /**
     * Each pair becomes one entry of the message's data map.
     */
    private fun push(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage.Builder("x@fcm").setData(mapOf(*data)).build())

    private fun home() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun aPaymentPushIsStoredNotifiedAndShownOnHome() {
        // The new token is only saved in preferences here; it reaches the server once the home
        // screen starts.
        service.onNewToken("fcm-device-1")
        assertEquals("fcm-device-1", AppPreferences(app).getStringValue(app.getString(R.string.fcm_token)))
        val home = home()
        TestServer.waitUntil { TestServer.store.userByMsisdn("0711000001")!!.fcmKey == "fcm-device-1" }

        // Each status value in the payload maps to the label the dialog must show.
        val outcomes = listOf("success" to "Successful", "failed" to "Unsuccessful")
        for ((i, outcome) in outcomes.withIndex()) {
            // The description travels inside the JSON payload and must appear unchanged in the
            // dialog.
            val description = "Payment ${outcome.first} for KAA 00$i"
            push("title" to "Payment $i", "body" to "Policy KAA 00$i", "type" to "payment",
                "payload" to """{"status": "${outcome.first}", "description": "$description"}""")
            // Rows and the dialog are polled together; the count is i + 1 because rows build up
            // across rounds.
            TestServer.waitUntil { rows().size == i + 1 && ShadowDialog.getLatestDialog() is PaymentDialog }
            assertEquals(Triple("Payment $i", "Policy KAA 00$i", false), rows().first { it.first == "Payment $i" })
            val popup = ShadowDialog.getLatestDialog().apply { assertTrue(isShowing) }
            assertEquals(outcome.second, popup.findViewById<TextView>(R.id.statusTV).text.toString())
            assertEquals(description, popup.findViewById<TextView>(R.id.desc).text.toString())
            popup.findViewById<View>(R.id.continueBtn).performClick()
            // single() holds at each round: exactly one entry is in the tray after each payment.
            val shown = systemNotifications.single()
            assertEquals("Payment $i", shown.extras.getString(Notification.EXTRA_TITLE))
            assertEquals("Policy KAA 00$i", shown.extras.getString(Notification.EXTRA_TEXT))
        }
        // Both pushes are still unread, so the dot shows.
        TestServer.waitUntil { home.findViewById<View>(R.id.notificationCircle).visibility == View.VISIBLE }
    }

    @Test
    fun aPushWithoutPayloadIsStoredOnly() {
        home()
        push("title" to "Renewal due", "body" to "KAA 001A ends in 7 days", "type" to "renewal")
        TestServer.waitUntil { rows().isNotEmpty() }
        assertEquals(listOf(Triple("Renewal due", "KAA 001A ends in 7 days", false)), rows())
        // Without a payload nothing reaches the tray and no payment dialog opens.
        assertTrue(systemNotifications.isEmpty())
        assertFalse(ShadowDialog.getLatestDialog() is PaymentDialog)
    }

    @Test
    fun theScreenGroupsByDayNewestFirst_marksRead_andClears() {
        val saved = NotificationsViewModel(app)
        // Two rows on the later day and one on the day before; the screen must list the later day
        // first and reverse the saved order within it.
        listOf("2025-03-04T12:00:00.00Z" to "Old", "2025-03-05T11:00:00.00Z" to "Morning", "2025-03-05T13:00:00.00Z" to "Afternoon")
            .forEach { (date, title) -> saved.saveNotification(NotificationModel(title, "Body of $title", null, "payment", "{}", date, "", false)) }
        TestServer.waitUntil { rows().size == 3 }
        val home = home()
        TestServer.waitUntil { home.findViewById<View>(R.id.notificationCircle).visibility == View.VISIBLE }

        val screen = Robolectric.buildActivity(NotificationsActivity::class.java).setup().get()
        val list = screen.findViewById<ExpandableListView>(R.id.expendableListView)
        val adapter = list.expandableListAdapter
        // One group per calendar day, so three rows make two groups.
        TestServer.waitUntil { adapter.groupCount == 2 }
        // Group and child views are built straight from the adapter, so no layout pass is needed.
        val days = (0..1).map { adapter.getGroupView(it, true, null, list).text(R.id.day) }
        assertEquals(listOf("05 March 2025", "04 March 2025"), days)
        val titles = (0..1).map { g -> (0 until adapter.getChildrenCount(g)).map { adapter.getChildView(g, it, false, null, list).text(R.id.title) } }
        assertEquals(listOf(listOf("Afternoon", "Morning"), listOf("Old")), titles)
        // Opening the screen marks every row read, which in turn hides the home screen's dot.
        TestServer.waitUntil { rows().all { it.third } && home.findViewById<View>(R.id.notificationCircle).visibility == View.GONE }

        screen.findViewById<View>(R.id.clear).performClick()
        // Clearing asks for confirmation first; okay in that dialog deletes all rows.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.okay).performClick()
        TestServer.waitUntil { rows().isEmpty() && screen.findViewById<View>(R.id.noNotifications).visibility == View.VISIBLE }
        // With nothing left, the clear button is hidden as the empty message shows.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.clear).visibility)
    }
}

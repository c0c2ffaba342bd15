/*
 * Checks the drawer's menu screens against TestServer with an agent logged in before each test:
 * the downloads list, the contact form with its mail menu, and the about screen. Each test builds
 * the activity, acts on its views, then reads what reached the store or which Intent was started.
 * The contact tests rely on the store's feedback list growing only on accepted submissions.
 */
package com.welnolin.ibima.ui.screens.menu

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welnolin.ibima.R
import com.welnolin.ibima.TestServer
import com.welnolin.ibima.ui.screens.menu.views.AboutActivity
import com.welnolin.ibima.ui.screens.menu.views.ContactUsActivity
import com.welnolin.ibima.ui.screens.menu.views.DownloadsActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class MenuScreensTest {

    @Before
    fun setUp() {
        TestServer.reset()
        TestServer.logIn("0711000002")
    }

    @Test
    fun downloadsListTheStandInsDocumentsAndOpenTheirLinks() {
        val activity = Robolectric.buildActivity(DownloadsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The list is ready once it holds one row per download in the store.
        TestServer.waitUntil { list.adapter!!.itemCount == TestServer.store.downloads.size }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar).visibility)
        val second = TestServer.store.downloads[1]
        // Measuring and laying out by hand gives the RecyclerView a size, so that a view holder
        // for position 1 exists.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(second.name, row.findViewById<TextView>(R.id.text).text.toString())
        row.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        // A row opens its link with ACTION_VIEW, leaving the choice of app to the system.
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(second.link, opened.dataString)
    }

    @Test
    fun eachKindOfFeedbackIsChecked_andStoredByTheStandIn() {
        // Only the last kind needs a title; the first three pass an empty one, as their title
        // field stays hidden.
        val kinds = listOf(R.id.policy to "", R.id.incident to "", R.id.suggestion to "", R.id.other to "App crashes")
        for ((kind, title) in kinds) {
            // A fresh activity for each kind, since an accepted submission finishes the screen.
            val activity = Robolectric.buildActivity(ContactUsActivity::class.java).setup().get()
            val details = activity.findViewById<TextView>(R.id.details)
            val titleView = activity.findViewById<TextView>(R.id.title)
            // The radio button's label is what the store must keep as the feedback type.
            val label = activity.findViewById<RadioButton>(kind).apply { isChecked = true }.text.toString()
            assertEquals(if (kind == R.id.other) View.VISIBLE else View.GONE, titleView.visibility)
            details.text = "The policy certificate did not arrive"
            titleView.text = title
            // Keeping the previous dialog lets the wait below tell the new thank-you dialog from
            // the one left by the last round.
            val before = ShadowDialog.getLatestDialog()
            activity.findViewById<View>(R.id.submit).performClick()
            TestServer.waitUntil { ShadowDialog.getLatestDialog().let { it != before && it.isShowing } }
            val stored = TestServer.store.feedback.last()
            assertEquals(listOf(label, title, "The policy certificate did not arrive"), listOf(stored.type, stored.title, stored.description))
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals("Thank you for your feedback, we will get back to you", dialog.findViewById<TextView>(R.id.message).text.toString())
            dialog.findViewById<View>(R.id.okay).performClick()
            // Dismissing the thank-you dialog finishes the screen.
            assertTrue(activity.isFinishing)
        }
        // The stored types are the button labels in order, one row per kind.
        assertEquals(listOf("My Policies", "Incidents", "Suggestion", "Other"), TestServer.store.feedback.map { it.type })
    }

    @Test
    fun shortDetailsOrOtherWithoutTitleSendNothing_andTheMenuOpensAMailChooser() {
        val activity = Robolectric.buildActivity(ContactUsActivity::class.java).setup().get()
        val details = activity.findViewById<TextView>(R.id.details)
        // Details this short are refused, and so is the Other kind below while its title is empty.
        details.text = "Too short"
        activity.findViewById<View>(R.id.submit).performClick()
        activity.findViewById<RadioButton>(R.id.other).isChecked = true
        details.text = "Please add a dark mode to the app"
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.title).visibility)
        activity.findViewById<View>(R.id.submit).performClick()
        // Nothing is sent, so there is no event to wait for; the test sleeps and drains the main
        // looper before checking the store stayed empty.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(TestServer.store.feedback.isEmpty())

        activity.findViewById<View>(R.id.menu).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The popup's listener is called directly with the email item, as a tap on the shown menu
        // would.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.email))
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps a SENDTO Intent with a bare mailto: URI, so only mail apps can take
        // it, and carries the recipient in EXTRA_EMAIL.
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertArrayEquals(arrayOf("feedback@contact.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }

    @Test
    fun aboutShowsTheVersionAndOpensTheTerms() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // The test reads the version label through the activity's binding directly.
        assertEquals("Version 1.0.29", activity.binding.version.text.toString())
        activity.binding.termsAndConditions.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://files.example:446/ibimafiles/terms.pdf", opened.dataString)
    }
}

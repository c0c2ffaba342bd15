/*
 * Holds shared view helpers and a time-zone rule for the screen tests, and the reports tests that
 * use them. texts flattens what a view tree shows, and clickRow taps the row that holds a given
 * text; the recruits tests use both. The first test seeds three paid policies, one unpaid policy
 * and an incident. It checks the commission, production and invocation tabs by month, follows
 * January to its daily report and one policy to its details, and then detaches each tab page to
 * check that its LiveData observers are gone. The second test opens a daily report for a month
 * with no data.
 */
package com.welnolin.ibima.ui.screens.reports

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import apiserver.Store
import com.welnolin.ibima.R
import com.welnolin.ibima.TestServer
import com.welnolin.ibima.ui.screens.policies.views.MotorPolicyDetailsActivity
import com.welnolin.ibima.ui.screens.reports.views.CommissionsFragment
import com.welnolin.ibima.ui.screens.reports.views.DailyReportActivity
import com.welnolin.ibima.ui.screens.reports.views.InvocationsFragment
import com.welnolin.ibima.ui.screens.reports.views.ProductionFragment
import com.welnolin.ibima.ui.screens.reports.viewmodel.ReportsViewModel
import com.welnolin.ibima.ui.screens.reports.views.ReportsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.TimeZone

/** The texts a screen shows, in order. */
fun texts(view: View): List<String> = when {
    // Views are walked depth-first in child order, so the texts come out in layout order. A view
    // that is not VISIBLE drops out with all its children, so a GONE empty state adds nothing.
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Clicks the row (of a list) that shows this text. */
fun clickRow(root: View, text: String) {
    // find returns the first TextView, depth-first, whose whole text equals the given one; a
    // partial match does not count.
    fun find(view: View): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    var row = find(root)!!
    // The loop climbs from the matched text to the nearest view with a click listener, usually the
    // row itself. If no view up to the root has one, the cast of the root's parent fails.
    while (!row.hasOnClickListeners()) row = row.parent as View
    row.performClick()
}

/** The screens show dates in the device zone: pinned to UTC for each test. */
class ScreensRule : ExternalResource() {
    /**
     * The zone in force when the rule is made is kept, so after() restores whatever zone the JVM
     * had.
     */
    private val zone = TimeZone.getDefault()

    override fun before() {
        // With UTC fixed, the seeded instants fall on the expected days; for example, 15:00 Z on
        // 10 January stays January 10.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
    }

    override fun after() = TimeZone.setDefault(zone)
}

@RunWith(RobolectricTestRunner::class)
class ReportsTest {
    @get:Rule
    val screens = ScreensRule()

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun monthsByTabThenTheDaysOfOneMonthThenAPolicy() {
        TestServer.reset()
        val agent = TestServer.logIn("0711000002")
        // Commission is a tenth of the premium, so premiums of 3000, 5000 and 4000 give 300, 500
        // and 400.
        fun sold(client: String, registration: String, premium: Double, at: String) =
            TestServer.addPolicy(agent, registration, LocalDate.now(), premium = premium, commission = premium / 10, client = client, paidAt = Instant.parse(at))
        val ann = sold("Ann", "KAA 001A", 3000.0, "2025-01-10T09:00:00.00Z")
        sold("Ben", "KBB 002B", 5000.0, "2025-01-10T15:00:00.00Z")
        sold("Cid", "KCC 003C", 4000.0, "2025-02-20T12:00:00.00Z")
        // This policy is unpaid, and its 9000 shows in no total, so only paid policies are
        // counted.
        TestServer.addPolicy(agent, "KDD 004D", LocalDate.now(), premium = 9000.0)
        // An incident created on 3 February 2025 gives the single invocation counted in February.
        TestServer.store.incidents.add(
            Store.Incident("i1", ann.id, agent.id, LocalDateTime.now(), "Thika", 0, "Thika", "Dent", "android", created = Instant.parse("2025-02-03T08:00:00Z"))
        )

        val reports = Robolectric.buildActivity(ReportsActivity::class.java).setup().get()
        val pager = reports.findViewById<ViewPager>(R.id.viewPager)
        // Selecting a page and running the looper creates its fragment. The second idle, after the
        // groups arrive, lets the list lay out its rows before its texts are read.
        fun tab(position: Int, type: Class<*>): View {
            pager.currentItem = position
            shadowOf(Looper.getMainLooper()).idle()
            val page = reports.supportFragmentManager.fragments.first { type.isInstance(it) }.requireView()
            TestServer.waitUntil { page.findViewById<ExpandableListView>(R.id.expendableListView).expandableListAdapter.groupCount > 0 }
            shadowOf(Looper.getMainLooper()).idle()
            return page
        }
        val commission = tab(0, CommissionsFragment::class.java)
        // Months run newest first: February is 400 from one policy, and January is 800 from 300 +
        // 500.
        assertEquals(listOf("Commission", "Total", "2025", "400", "February", "400", "January", "800"), texts(commission))
        // drop(2) skips the two heading texts that, on the commission page, read "Commission" and
        // "Total".
        assertEquals(listOf("2025", "4,000", "February", "4,000", "January", "8,000"), texts(tab(1, ProductionFragment::class.java)).drop(2))
        assertEquals(listOf("2025", "1", "February", "1"), texts(tab(2, InvocationsFragment::class.java)).drop(2))

        clickRow(commission, "January")
        val daily = shadowOf(reports).nextStartedActivity
        assertEquals(DailyReportActivity::class.java.name, daily.component!!.className)
        // The month is passed to the daily report as "2025-01".
        assertEquals("2025-01", daily.getStringExtra(string(R.string.date)))
        val days = Robolectric.buildActivity(DailyReportActivity::class.java, daily).setup().get()
        TestServer.waitUntil { !days.binding.swipeRefreshLayout.isRefreshing }
        shadowOf(Looper.getMainLooper()).idle()
        // The day heading shows the 800 total, then each policy appears newest first: Ben's 500 at
        // 15:00 before Ann's 300 at 09:00. take(11) limits the check to these two rows.
        assertEquals(
            listOf("Commission", "Transactions", "Total", "January 10", "800", "500", "Ben", "Private Comprehensive", "Toyota KBB 002B", "300", "Ann"),
            texts(days.binding.root).take(11)
        )
        clickRow(days.binding.root, "Ann")
        val details = shadowOf(days).nextStartedActivity
        assertEquals(MotorPolicyDetailsActivity::class.java.name, details.component!!.className)
        assertEquals(ann.id, details.getStringExtra(string(R.string.policy_details)))

        // A page whose view goes while the screen stays leaves no observer behind.
        val pages = reports.supportFragmentManager
        for (position in 0..2) {
            val page = pages.findFragmentByTag("android:switcher:${R.id.viewPager}:$position")!!
            // commitNow detaches at once, so the page's view is destroyed before the check.
            // ViewModelProvider(page) returns the page's own model, which outlives the view, so
            // its LiveData can still be asked about observers.
            pages.beginTransaction().detach(page).commitNow()
            val model = ViewModelProvider(page)[ReportsViewModel::class.java]
            assertFalse(listOf(model.commissionMonthlyResult, model.premiumsMonthlyResult, model.invocationsMonthlyResult).any { it.hasObservers() })
        }
    }

    @Test
    fun aMonthWithNoDataShowsTheEmptyState() {
        TestServer.reset()
        TestServer.logIn("0711000002")
        // The intent is built by hand with the production report, year 2024 and month "2024-06".
        // No policy is seeded, so the month is empty.
        val intent = Intent(RuntimeEnvironment.getApplication(), DailyReportActivity::class.java)
            .putExtra(string(R.string.reports), string(R.string.production))
            .putExtra(string(R.string.year), 2024).putExtra(string(R.string.date), "2024-06")
        val days = Robolectric.buildActivity(DailyReportActivity::class.java, intent).setup().get()
        TestServer.waitUntil { days.binding.noClients.visibility == View.VISIBLE }
        assertEquals(View.GONE, days.binding.expendableListView.visibility)
    }
}

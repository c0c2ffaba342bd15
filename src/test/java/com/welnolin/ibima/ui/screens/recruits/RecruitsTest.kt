/*
 * Tests the recruits screens against TestServer, with ScreensRule pinning the zone to UTC. The
 * first test seeds 21 recruits referred by the logged-in agent. It then walks the list through
 * paging, a failed next page, searches that are typed, erased or never sent, an empty result and a
 * pull to refresh. It ends with a tap that opens a recruit's monthly and then daily commission
 * report. The second test presses sign-up with one more field filled each time to see each check's
 * toast, then repeats a sign-up to meet the duplicate-number dialog.
 */
package com.welnolin.ibima.ui.screens.recruits

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import apiserver.Store
import com.welnolin.ibima.R
import com.welnolin.ibima.TestServer
import com.welnolin.ibima.ui.screens.policies.scrollToTheEndOfAPage
import com.welnolin.ibima.ui.screens.recruits.views.RecruitMemberActivity
import com.welnolin.ibima.ui.screens.recruits.views.RecruitsActivity
import com.welnolin.ibima.ui.screens.reports.ScreensRule
import com.welnolin.ibima.ui.screens.reports.clickRow
import com.welnolin.ibima.ui.screens.reports.texts
import com.welnolin.ibima.ui.screens.reports.views.DailyReportActivity
import com.welnolin.ibima.ui.screens.reports.views.MonthlyReportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.time.Instant
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class RecruitsTest {
    @get:Rule
    val screens = ScreensRule()

    /**
     * Expected messages are read from the app's resources, so they follow its strings and are not
     * copied text.
     */
    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /**
     * Runs the main looper's queued work up to millis ahead; with 0 it runs only what is already
     * due. The searches pass 400 so that work the screen posts with a delay of up to 400 ms gets
     * to run.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun listsSearchesPagesRefreshesAndOpensARecruitsCommission() {
        TestServer.reset()
        val agent = TestServer.logIn("0711000002")
        val store = TestServer.store
        // Names, numbers and ids are zero-padded from n, so n = 7 gives "Recruit 07" and
        // "254722000007". The names also sort in the order they were made.
        val recruits = (1..21).map { n ->
            Store.User("r$n", "Recruit %02d".format(n), "2547220%05d".format(n), "300%05d".format(n), "r$n@ibima.test", isAgent = true, referrer = agent.id)
                .also { store.users.add(it) }
        }
        // Only the first recruit has a paid commission, 250; its row shows it as "KES 250" and its
        // monthly report as March 2025.
        TestServer.addPolicy(recruits[0], "KAA 001A", LocalDate.now(), commission = 250.0, paidAt = Instant.parse("2025-03-05T10:00:00.00Z"))

        val screen = Robolectric.buildActivity(RecruitsActivity::class.java).setup().get()
        val list = screen.binding.recyclerView
        // A first page holds 20 of the 21 recruits, which leaves one for the next page.
        TestServer.waitUntil { screen.recruits.size == 20 }
        idle()
        assertEquals(
            listOf("Recruit 01", "email", "r1@ibima.test", "Phone number", "254722000001", "Income earned", "KES 250"),
            texts(list.getChildAt(0))
        )
        // The next page, asked for again on the next scroll when it fails.
        TestServer.offline(list::scrollToTheEndOfAPage)
        list.scrollToTheEndOfAPage()
        // Waiting for isLoading to clear as well as for the count keeps the search below from
        // starting while a load still runs.
        TestServer.waitUntil { screen.recruits.size == 21 && !screen.isLoading }

        // The query is upper-case while the names are mixed-case, so the single hit shows the
        // search ignores case.
        screen.binding.searchET.setQuery("RECRUIT 07", false)
        // Passing false to setQuery types the query without submitting it, so the looper is run
        // 400 ms on before the result is awaited.
        idle(400)
        TestServer.waitUntil { screen.recruits.map { it.name } == listOf("Recruit 07") }
        // Erasing it drops its hits, and then a search typed but not yet sent: the list is whole, in order, and pages on.
        screen.binding.searchET.setQuery("", false)
        TestServer.waitUntil { screen.recruits.size == 20 }
        // Recruit 01 at the top shows that clearing reloads the list from its first page and does
        // not keep the search hits.
        assertEquals("Recruit 01", screen.recruits.first().name)
        // Typed and erased before the looper runs, "RECRUIT 08" must leave the full list in place.
        // The 400 ms run below lets any delayed work land before paging is tried again.
        screen.binding.searchET.setQuery("RECRUIT 08", false)
        screen.binding.searchET.setQuery("", false)
        TestServer.waitUntil { screen.recruits.size == 20 }
        idle(400)
        TestServer.waitUntil { !screen.isLoading }
        list.scrollToTheEndOfAPage()
        TestServer.waitUntil { screen.recruits.size == 21 && !screen.isLoading }
        // "nobody" matches no name, so the empty view shows and the adapter holds no rows at all.
        screen.binding.searchET.setQuery("nobody", false)
        idle(400)
        TestServer.waitUntil { screen.binding.noRecruits.visibility == View.VISIBLE }
        assertEquals(0, list.adapter!!.itemCount)

        // A pull on the query already cleared still reloads the first page.
        screen.binding.searchET.setQuery("", false)
        TestServer.waitUntil { screen.recruits.size == 20 }
        // This commission is added after the list has loaded, so only the refresh can bring it to
        // r2. The screen holds it as a Float, hence the 100f below.
        TestServer.addPolicy(recruits[1], "KBB 002B", LocalDate.now(), paid = true, commission = 100.0)
        val refresh = screen.binding.swipeRefreshLayout
        TestServer.pullToRefresh(refresh)
        TestServer.waitUntil { screen.recruits.firstOrNull { it.id == "r2" }?.commission == 100f }
        // The list goes back to the top so that the row of Recruit 01 is laid out before it is
        // clicked.
        list.scrollToPosition(0)
        idle(100) // a frame passes, so the list lays out its rows

        // Tapping a recruit opens its monthly report first, not the daily one.
        clickRow(list, "Recruit 01")
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(MonthlyReportActivity::class.java.name, opened.component!!.className)
        val monthly = Robolectric.buildActivity(MonthlyReportActivity::class.java, opened).setup().get()
        TestServer.waitUntil { monthly.binding.expendableListView.expandableListAdapter.groupCount > 0 }
        idle()
        // The year and March both total 250, the one commission paid at 10:00 Z on 5 March 2025,
        // which UTC keeps in March.
        assertEquals(listOf("2025", "250", "March", "250"), texts(monthly.binding.expendableListView))
        clickRow(monthly.binding.root, "March")
        val days = shadowOf(monthly).nextStartedActivity
        assertEquals(DailyReportActivity::class.java.name, days.component!!.className)
        // The daily report is told which recruit to show through the my_recruits extra, which
        // holds the recruit's id.
        assertEquals("r1", days.getStringExtra(string(R.string.my_recruits)))
    }

    @Test
    fun recruitAMemberAfterItsChecks() {
        TestServer.reset()
        val agent = TestServer.logIn("0711000002")
        val screen = Robolectric.buildActivity(RecruitMemberActivity::class.java).setup().get()
        // Each pair holds the toast expected when sign-up is pressed and the field then filled, so
        // each press fails at the next check in turn. The email is first given incomplete to draw
        // the valid-email message, then corrected.
        val entries = listOf(
            R.string.enter_name to (R.id.nameET to "Mary Member"), R.string.input_id_number to (R.id.idNumberET to "30000099"),
            R.string.input_email to (R.id.emailET to "mary@"), R.string.input_valid_email to (R.id.emailET to "mary@ibima.test"),
            R.string.input_phone_number to (R.id.phoneNumberET to "0733000099"),
        )
        for ((message, entry) in entries) {
            screen.findViewById<View>(R.id.signUp)!!.performClick()
            assertEquals(string(message), ShadowToast.getTextOfLatestToast())
            screen.findViewById<EditText>(entry.first)!!.setText(entry.second)
        }
        // With all five checks met, sign-up goes through and the screen finishes.
        screen.findViewById<View>(R.id.signUp)!!.performClick()
        TestServer.waitUntil { screen.isFinishing }
        assertEquals("Mary Member has been recruited", ShadowToast.getTextOfLatestToast())
        // The local number typed with a leading 0 is stored in the 254 form, and the new member is
        // an agent referred by the agent who recruited it.
        val member = TestServer.store.userByMsisdn("254733000099")!!
        assertEquals(agent.id, member.referrer)
        assertTrue(member.isAgent)

        val again = Robolectric.buildActivity(RecruitMemberActivity::class.java).setup().get()
        // The email field is set twice here, and the valid address set last is the one that stays.
        entries.forEach { (_, entry) -> again.findViewById<EditText>(entry.first)!!.setText(entry.second) }
        again.findViewById<View>(R.id.signUp)!!.performClick()
        // This failure comes as a dialog, not a toast, so the test waits until the dialog's
        // message view exists.
        TestServer.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.message) != null }
        assertEquals("This phone number already has an account", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.message).text)
    }
}

/*
 * Tests an agent's client list: the first page, paging on scroll, retry after a failed page,
 * delayed search, the empty state and pull-to-refresh. Two RecyclerView helpers read the
 * registrations of the rows laid out now, and scroll to the twentieth row, the one that asks for
 * the next page. The test gives the agent 22 policies and another user one, so the first page
 * holds 20 and the second brings 2 more, while the other user's policy never appears.
 */
package com.welnolin.ibima.ui.screens.policies

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welnolin.ibima.R
import com.welnolin.ibima.TestServer
import com.welnolin.ibima.ui.screens.policies.views.MotorPolicyDetailsActivity
import com.welnolin.ibima.ui.screens.policies.views.MyClientsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate

/** The registration numbers of the rows a list shows. */
fun RecyclerView.registrations(): List<String> {
    // Idling first completes any pending layout from a data change before the children are read.
    shadowOf(Looper.getMainLooper()).idle()
    // Rows without a registration view are skipped.
    return (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(R.id.registrationNumberTV)?.text?.toString() }
}

/** Scrolls back to the top, then to the last row of a full first page, which asks for the next. */
fun RecyclerView.scrollToTheEndOfAPage() {
    // Going to the top first makes the move to 19 a real scroll each time, so a repeated call asks
    // for the page again.
    scrollToPosition(0)
    registrations()
    scrollToPosition(19)
    registrations()
}

@RunWith(RobolectricTestRunner::class)
class MyClientsActivityTest {

    @Test
    fun listsSearchesPagesAndRefreshesTheCallersPolicies() {
        TestServer.reset()
        val agent = TestServer.logIn("0711000002")
        val today = LocalDate.now()
        (1..19).forEach { TestServer.addPolicy(agent, "KAA %03d".format(it), today.plusDays(100L + it)) }
        // With these three, the agent has 22 policies: one lapsed three days ago, one ending today
        // and one ending in five days.
        val lapsed = TestServer.addPolicy(agent, "KBL 001L", today.minusDays(3), client = "Dora Driver")
        TestServer.addPolicy(agent, "KBT 002T", today)
        TestServer.addPolicy(agent, "KBW 003W", today.plusDays(5))
        // Another user's policy, which the caller's list must never include.
        TestServer.addPolicy(TestServer.store.userByMsisdn("0711000001")!!, "KDD 999D", today)

        val activity = Robolectric.buildActivity(MyClientsActivity::class.java).setup().get()
        val list = activity.binding.recyclerView
        TestServer.waitUntil { activity.clients.size == 20 }
        assertEquals(View.VISIBLE, activity.binding.searchView.visibility)
        assertEquals("KBW 003W", list.registrations().first())

        // Scrolling to the end of a full page asks for page 2; when that fails, the next scroll asks again.
        TestServer.offline(list::scrollToTheEndOfAPage)
        list.scrollToTheEndOfAPage()
        // 20 from page 1 plus the 2 left over make 22.
        TestServer.waitUntil { activity.clients.size == 22 }
        assertFalse(activity.clients.any { it.registrationNumber == "KDD 999D" })

        fun search(text: String) {
            activity.binding.searchET.setQuery(text, false)
            // Advancing 400 ms lets the search's delay pass so that the query is sent.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        }
        // The client's name in lower case finds the lapsed policy.
        search("dora")
        TestServer.waitUntil { activity.clients.size == 1 }
        assertEquals(listOf("KBL 001L"), list.registrations())
        list.getChildAt(0).performClick()
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(MotorPolicyDetailsActivity::class.java.name, details.component!!.className)
        assertEquals(lapsed.id, details.getStringExtra("policy_details"))
        // A lower-case registration and a partial one each match a single policy.
        for ((text, found) in listOf("kbt 002t" to "KBT 002T", "KBW" to "KBW 003W")) {
            search(text)
            TestServer.waitUntil { activity.clients.map { it.registrationNumber } == listOf(found) }
        }

        // A search that matches nothing shows the empty state.
        search("no such car")
        // With no match, the list is empty and the noClients view shows.
        TestServer.waitUntil { activity.binding.noClients.visibility == View.VISIBLE }
        assertEquals(emptyList<String>(), list.registrations())

        // Erasing a search drops its hits: the list comes back in its own order.
        search("dora")
        TestServer.waitUntil { activity.clients.size == 1 }
        // An empty query reloads page 1, so 20 rows return.
        search("")
        TestServer.waitUntil { activity.clients.size == 20 }
        assertEquals("KBW 003W", list.registrations().first())
        // A search typed and erased before it was sent is dropped: the list still pages on.
        activity.binding.searchET.setQuery("KBT", false)
        activity.binding.searchET.setQuery("", false)
        TestServer.waitUntil { activity.clients.size == 20 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        TestServer.waitUntil { !activity.isLoading }
        list.scrollToTheEndOfAPage()
        TestServer.waitUntil { activity.clients.size == 22 }

        // Pulling to refresh (twice) reloads page 1 each time.
        repeat(2) {
            // Refreshing twice checks that the second refresh also resets the list to page 1, not
            // appends to it.
            TestServer.pullToRefresh(activity.binding.swipeRefreshLayout)
            TestServer.waitUntil { !activity.binding.swipeRefreshLayout.isRefreshing }
            assertEquals(20, activity.clients.size)
            assertEquals("KBW 003W", list.registrations().first())
        }
    }
}

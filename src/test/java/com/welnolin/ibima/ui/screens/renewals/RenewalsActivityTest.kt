/*
 * Tests the renewals screen's four tabs and its paging. The first test seeds policies ending three
 * days ago, today, in five days and in 200 days, and checks the tab titles and that Today is
 * selected first. It then visits each tab through its ViewPager fragment, compares the
 * registrations shown and taps a row to open the policy details. The second test seeds 21 lapsed
 * policies and makes the next page fail once.
 */
package com.welnolin.ibima.ui.screens.renewals

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.welnolin.ibima.R
import com.welnolin.ibima.TestServer
import com.welnolin.ibima.ui.screens.policies.registrations
import com.welnolin.ibima.ui.screens.policies.scrollToTheEndOfAPage
import com.welnolin.ibima.ui.screens.policies.views.MotorPolicyDetailsActivity
import com.welnolin.ibima.ui.screens.renewals.views.RenewalsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class RenewalsActivityTest {

    @Test
    fun eachTabListsItsPoliciesByEndDateAndOpensTheirDetails() {
        TestServer.reset()
        val agent = TestServer.logIn("0711000002")
        val today = LocalDate.now()
        TestServer.addPolicy(agent, "KBL 001L", today.minusDays(3))
        TestServer.addPolicy(agent, "KBT 002T", today)
        // Ending in five days, this policy falls in both "7 Days" and "30 Days", so it is kept for
        // the id check at the end.
        val week = TestServer.addPolicy(agent, "KBW 003W", today.plusDays(5))
        // Ending 200 days on, this policy lies beyond every tab and appears in none of them.
        TestServer.addPolicy(agent, "KBY 004Y", today.plusDays(200))

        val activity = Robolectric.buildActivity(RenewalsActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(listOf("Lapsed", "Today", "7 Days", "30 Days"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        assertEquals(1, tabs.selectedTabPosition)
        var list: RecyclerView? = null
        // The expected lists by tab index are: 0 Lapsed, 1 Today, and 2 and 3 both holding the
        // five-day policy.
        for ((tab, registrations) in listOf(listOf("KBL 001L"), listOf("KBT 002T"), listOf("KBW 003W"), listOf("KBW 003W")).withIndex()) {
            pager.currentItem = tab
            // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", which
            // is how each tab's fragment is found here.
            val fragment = activity.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:$tab")!!
            list = fragment.requireView().findViewById(R.id.recyclerView)
            TestServer.waitUntil { list!!.registrations() == registrations }
        }
        // After the loop, list is the "30 Days" list, whose first row is the five-day policy; its
        // id must come through as the policy_details extra.
        list!!.getChildAt(0).performClick()
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(MotorPolicyDetailsActivity::class.java.name, details.component!!.className)
        assertEquals(week.id, details.getStringExtra("policy_details"))
    }

    @Test
    fun aNextPageThatFailsIsAskedForAgainOnTheNextScroll() {
        TestServer.reset()
        val agent = TestServer.logIn("0711000002")
        (1..21).forEach { TestServer.addPolicy(agent, "KBL %03d".format(it), LocalDate.now().minusDays(it.toLong())) }
        val activity = Robolectric.buildActivity(RenewalsActivity::class.java).setup().get()
        activity.findViewById<ViewPager>(R.id.viewPager).currentItem = 0
        val list = activity.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:0")!!
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)
        TestServer.waitUntil { list.adapter!!.itemCount == 20 }
        TestServer.offline(list::scrollToTheEndOfAPage)
        list.scrollToTheEndOfAPage()
        // The 21st row must also have the view type of an ordinary row, so a loading or error row
        // at position 20 would not pass.
        TestServer.waitUntil { list.adapter!!.run { itemCount == 21 && getItemViewType(20) == getItemViewType(0) } }
    }
}

/*
 * Drives the home screen under Robolectric against TestServer: each test logs a user in on the
 * server, builds MainActivity, waits for its network answers, then checks the bound views and the
 * Intents its taps start. setUp resets the server before every test so users, policies and
 * sessions from one test never reach the next. home() is the shared entry point: it reads the
 * activity's private binding and blocks until both the user details and the renewals chart have
 * arrived, so later assertions never read a half-loaded screen. opens() and screen() turn a click
 * into the class name of the activity it would start.
 */
package com.welnolin.ibima.ui.screens.home

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import apiserver.Store
import com.welnolin.ibima.R
import com.welnolin.ibima.TestServer
import com.welnolin.ibima.core.AppPreferences
import com.welnolin.ibima.data.BaseResponse
import com.welnolin.ibima.databinding.ActivityMainBinding
import com.welnolin.ibima.ui.screens.SplashActivity
import com.welnolin.ibima.ui.screens.commission.views.CommissionActivity
import com.welnolin.ibima.ui.screens.home.viewmodel.HomeViewModel
import com.welnolin.ibima.ui.screens.home.views.MainActivity
import com.welnolin.ibima.ui.screens.incidents.views.IncidentsActivity
import com.welnolin.ibima.ui.screens.menu.views.AboutActivity
import com.welnolin.ibima.ui.screens.menu.views.ContactUsActivity
import com.welnolin.ibima.ui.screens.menu.views.DownloadsActivity
import com.welnolin.ibima.ui.screens.notifications.model.NotificationModel
import com.welnolin.ibima.ui.screens.notifications.viewmodel.NotificationsViewModel
import com.welnolin.ibima.ui.screens.notifications.views.NotificationsActivity
import com.welnolin.ibima.ui.screens.onboarding.views.LoginActivity
import com.welnolin.ibima.ui.screens.policies.views.MyClientsActivity
import com.welnolin.ibima.ui.screens.policies.views.PolicyTypesActivity
import com.welnolin.ibima.ui.screens.profile.views.ProfileActivity
import com.welnolin.ibima.ui.screens.quotation.views.QuotationActivity
import com.welnolin.ibima.ui.screens.recruits.views.RecruitsActivity
import com.welnolin.ibima.ui.screens.renewals.views.RenewalsActivity
import com.welnolin.ibima.ui.screens.reports.views.ReportsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.time.Duration
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A getter, not a stored value: each read builds a new AppPreferences over the application
     * context instead of keeping one instance across the test.
     */
    private val preferences get() = AppPreferences(context)

    @Before
    fun setUp() {
        TestServer.reset()
    }

    /** Home of the logged-in user, once users/ and policies/renewals have answered. */
    private fun home(): Pair<MainActivity, ActivityMainBinding> {
        // setup() takes the activity through create, start and resume, but the server's answers
        // may still be pending when it returns.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // binding is a private field of MainActivity, so it is read by reflection by name;
        // renaming that field breaks every test in this class.
        val binding = ReflectionHelpers.getField<ActivityMainBinding>(activity, "binding")
        // Robolectric runs the answers between onCreate and onStart when they come fast: the spinner
        // can then be turned on again by the renewals' Loading, delivered after the details' Success.
        val details = ViewModelProvider(activity)[HomeViewModel::class.java].userDetailsResult
        // Waiting on both the details and the chart lets callers read names and chart entries
        // straight away, without polling again.
        TestServer.waitUntil { details.value !is BaseResponse.Loading && binding.contentMain.chart.data != null }
        return activity to binding
    }

    /**
     * Nothing really starts: the shadow records the Intent, and nextStartedActivity removes one
     * recorded Intent and returns it, or null when the click started none.
     */
    private fun MainActivity.opens(view: View): Intent {
        view.performClick()
        return shadowOf(this).nextStartedActivity
    }

    /**
     * Null when the Intent names no component, as with the share chooser.
     */
    private fun Intent.screen() = component?.className

    @Test
    fun homeShowsTheAgentFromTheServerWithRenewalsChartAndUnreadDot() {
        // The same user object is changed later in the test, so the refresh below sees the new
        // name and policy.
        val agent = TestServer.logIn("0711000002")
        val today = LocalDate.now()
        // End dates one day past, today, three days ahead and twenty days ahead, with plates
        // ending in 0 to 3.
        listOf(today.minusDays(1), today, today.plusDays(3), today.plusDays(20))
            .forEachIndexed { i, end -> TestServer.addPolicy(agent, "KAA 00$i", end) }
        val (activity, binding) = home()
        val content = binding.contentMain

        // The greeting ends with the first word of the server's name, which the refresh below
        // changes.
        assertTrue(content.greetingsTV.text.endsWith(", Alice"))
        assertEquals("Alice Agent", binding.nameTV.text.toString())
        assertEquals("254711000002", binding.msisdnTV.text.toString())
        // the details are kept where every screen reads the cached user
        assertTrue(activity.getUserDetails().isAgent!!)
        assertEquals("agent@ibima.test", activity.getUserDetails().email)
        val chart = content.chart.data!!
        // The first two bars are labelled Lapsed and Today, so the policy that ended yesterday
        // counts in the first and the one ending today in the second.
        assertEquals(listOf(1f, 1f, 1f, 2f), chart.dataSet.entries.map { it.value })
        assertEquals(listOf("Lapsed", "Today"), chart.xVals.take(2))
        // Tapping the chart itself opens the renewals list.
        assertEquals(RenewalsActivity::class.java.name, activity.opens(content.chart).screen())

        // pull to refresh asks the server again
        agent.name = "Alicia Agent"
        // A second lapsed policy, five days past, should raise the first bar from 1 to 2 once the
        // refresh lands.
        TestServer.addPolicy(agent, "KAA 999", today.minusDays(5))
        TestServer.pullToRefresh(content.swipeRefreshLayout)
        // Waiting for isRefreshing to drop as well proves the swipe indicator is released after
        // the new answers arrive.
        TestServer.waitUntil { content.chart.data!!.dataSet.entries[0].value == 2f && !content.swipeRefreshLayout.isRefreshing }
        assertTrue(content.greetingsTV.text.endsWith(", Alicia"))
        assertEquals("Alicia Agent", binding.nameTV.text.toString())

        // the dot follows the unread notifications in Room
        val notifications = NotificationsViewModel(context)
        // The final false stores the row as unread, which turns the dot on; the home screen
        // follows the stored rows, so no refresh is needed.
        notifications.saveNotification(NotificationModel("Paid", "Policy paid", null, "payment", "{}", "2024-01-01T10:00:00.00Z", "", false))
        TestServer.waitUntil { content.notificationCircle.visibility == View.VISIBLE }
        // Marking everything read must hide the dot with GONE, not just INVISIBLE.
        notifications.updateAllRead()
        TestServer.waitUntil { content.notificationCircle.visibility == View.GONE }
        assertEquals(NotificationsActivity::class.java.name, activity.opens(content.notifications).screen())
        assertEquals(ProfileActivity::class.java.name, activity.opens(content.myProfile).screen())
        assertEquals(MyClientsActivity::class.java.name, activity.opens(content.myClients).screen())
        // New policy and quotation both open PolicyTypesActivity; only the title extra, keyed by
        // the title string resource, tells them apart.
        val newPolicy = activity.opens(content.newPolicy)
        assertEquals(PolicyTypesActivity::class.java.name, newPolicy.screen())
        assertEquals(context.getString(R.string.new_policy), newPolicy.getStringExtra(context.getString(R.string.title)))
    }

    @Test
    fun agentAndClientGetTheirOwnTiles() {
        TestServer.logIn("0711000002")
        val (agentHome, agent) = home()
        assertEquals(View.VISIBLE, agent.recruit.visibility)
        assertEquals(View.VISIBLE, agent.contentMain.quotation.visibility)
        assertEquals("Commission", agent.contentMain.commissionTV.text.toString())
        assertEquals(CommissionActivity::class.java.name, agentHome.opens(agent.contentMain.commission).screen())
        assertEquals(ReportsActivity::class.java.name, agentHome.opens(agent.contentMain.reports).screen())
        assertEquals(IncidentsActivity::class.java.name, agentHome.opens(agent.contentMain.incidents).screen())
        val quotation = agentHome.opens(agent.contentMain.quotation)
        assertEquals(PolicyTypesActivity::class.java.name, quotation.screen())
        assertEquals(context.getString(R.string.quotation), quotation.getStringExtra(context.getString(R.string.title)))

        // A client is added straight into the store and logged in within the same test, replacing
        // the agent's session before a second home screen is built.
        TestServer.store.users.add(Store.User("c1", "Carol Client", "254722000001", "20000001", "carol@ibima.test"))
        TestServer.logIn("0722000001")
        val (clientHome, client) = home()
        assertTrue(client.contentMain.greetingsTV.text.endsWith(", Carol"))
        assertEquals(View.GONE, client.recruit.visibility)
        // The client's quotation and incidents tiles are INVISIBLE rather than GONE, keeping their
        // grid cells, while the commission, clients and reports tiles are relabelled.
        assertEquals(View.INVISIBLE, client.contentMain.quotation.visibility)
        assertEquals(View.INVISIBLE, client.contentMain.incidents.visibility)
        assertEquals(context.getString(R.string.incidents), client.contentMain.commissionTV.text.toString())
        assertEquals(context.getString(R.string.my_policies), client.contentMain.clientsTV.text.toString())
        assertEquals(context.getString(R.string.quotation), client.contentMain.reportsTV.text.toString())
        // Relabelled tiles route by role: for a client the commission tile opens incidents and the
        // reports tile opens quotation.
        assertEquals(IncidentsActivity::class.java.name, clientHome.opens(client.contentMain.commission).screen())
        assertEquals(QuotationActivity::class.java.name, clientHome.opens(client.contentMain.reports).screen())
    }

    @Test
    fun anUnauthorizedTokenLogsOut() {
        val agent = TestServer.logIn("0711000002")
        TestServer.store.logIn(agent) // a new session elsewhere: the stored token is no longer valid
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var next: Intent? = null
        // The move to splash comes only after the failed answer, so the loop polls the shadow and
        // keeps the Intent it took, since each poll removes it.
        TestServer.waitUntil { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        assertEquals(SplashActivity::class.java.name, next!!.screen())
        assertFalse(preferences.getBooleanValue(context.getString(R.string.user_logged_in)))
        // The token is cleared to an empty string rather than removed.
        assertEquals("", preferences.getStringValue(context.getString(R.string.user_token)))
    }

    @Test
    fun drawerOpensItsScreensSharesAndLogsOut() {
        TestServer.logIn("0711000001")
        val (activity, binding) = home()
        assertEquals(RecruitsActivity::class.java.name, activity.opens(binding.recruit).screen())
        assertEquals(DownloadsActivity::class.java.name, activity.opens(binding.downloads).screen())
        assertEquals(ContactUsActivity::class.java.name, activity.opens(binding.contactUs).screen())
        assertEquals(AboutActivity::class.java.name, activity.opens(binding.about).screen())
        // Share goes through a chooser; the actual send Intent is nested in its EXTRA_INTENT.
        val chooser = activity.opens(binding.share)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(context.getString(R.string.share_app_with), chooser.getStringExtra(Intent.EXTRA_TITLE))
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertEquals(context.getString(R.string.share_message), share.getStringExtra(Intent.EXTRA_TEXT))

        val splashIntent = activity.opens(binding.logOut)
        assertEquals(SplashActivity::class.java.name, splashIntent.screen())
        // CLEAR_TASK must be set so Back cannot return to the logged-out home screen.
        assertTrue(splashIntent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertFalse(preferences.getBooleanValue(context.getString(R.string.user_logged_in)))
        assertEquals("", preferences.getStringValue(context.getString(R.string.name)))
        // Feeding the same Intent to a new SplashActivity checks the whole logout path: with the
        // login flag cleared, splash goes on to login.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, splashIntent).setup().get()
        // Splash waits before moving on; advancing the main looper by three seconds passes that
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.screen())
    }

    @Test
    fun theDeviceTokenIsSentOnce() {
        val agent = TestServer.logIn("0711000002")
        // The device token is in preferences before the home screen starts, as if it had already
        // been received.
        preferences.setValue(context.getString(R.string.fcm_token), "device-token-1")
        home()
        TestServer.waitUntil { agent.fcmKey == "device-token-1" }
        // This stored flag is what stops a second upload on the next home screen.
        TestServer.waitUntil { preferences.getBooleanValue(context.getString(R.string.fcm_token_stored)) }

        // Clearing the server's copy means any second upload would show up as a non-null key.
        agent.fcmKey = null
        home()
        // Nothing is sent, so there is no event to wait for; the looper runs for half a second
        // before the check instead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertNull(agent.fcmKey)
    }
}

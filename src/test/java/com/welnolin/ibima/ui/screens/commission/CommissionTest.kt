package com.welnolin.ibima.ui.screens.commission

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import apiserver.Store
import com.google.firebase.messaging.RemoteMessage
import com.welnolin.ibima.R
import com.welnolin.ibima.TestServer
import com.welnolin.ibima.dialogs.Dialog
import com.welnolin.ibima.services.MyFirebaseMessagingService
import com.welnolin.ibima.ui.screens.commission.views.CommissionActivity
import com.welnolin.ibima.ui.screens.commission.views.CommissionStatementActivity
import com.welnolin.ibima.ui.screens.home.views.MainActivity
import com.welnolin.ibima.ui.screens.policies.views.MotorPolicyDetailsActivity
import com.welnolin.ibima.ui.screens.policies.views.PaymentDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.time.Instant
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class CommissionTest {
    private lateinit var agent: Store.User
    /**
     * A getter rather than a field, so it always reads the store installed by the latest reset.
     */
    private val store get() = TestServer.store

    @Before
    fun setUp() {
        TestServer.reset()
        // The agent logs in with the local form of the number, and the screens show it as
        // 254711000002.
        agent = TestServer.logIn("0711000002")
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /** CommissionActivity of an agent credited KES 1,000, once GET users/ has answered. */
    private fun commissionScreen(): CommissionActivity {
        // This paid policy is the only ledger entry at first, which the size checks below count
        // on.
        TestServer.addPolicy(agent, "KAA 100A", LocalDate.now().plusDays(300), paid = true, commission = 1000.0)
        val screen = Robolectric.buildActivity(CommissionActivity::class.java).setup().get()
        TestServer.waitUntil { screen.window.decorView.text(R.id.commission) == "1,000" }
        return screen
    }

    private fun CommissionActivity.withdraw(amount: String) {
        findViewById<EditText>(R.id.amount).setText(amount)
        findViewById<View>(R.id.withdraw).performClick()
        // Running the main looper lets the click's local checks and toasts happen before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun withdrawsPartOfTheCommissionAndShowsThePayoutResult() {
        val screen = commissionScreen()
        val views = screen.window.decorView
        assertEquals("254711000002", views.text(R.id.msisdn))
        // Counts the field's text watchers through TextView's private mListeners list.
        fun watchers() = ReflectionHelpers.getField<List<*>>(views.findViewById<EditText>(R.id.amount), "mListeners").size
        val watching = watchers()

        screen.withdraw("400")
        // The balance falls from 1,000 to 600 once the 400 withdrawal is recorded and the details
        // are reloaded.
        TestServer.waitUntil { views.text(R.id.commission) == "600" }
        // The details loaded again add no second formatter to the amount field.
        assertEquals(watching, watchers())
        val withdrawal = store.ledger.last()
        // The withdrawal is recorded with transaction type 1 and the agent's msisdn as its source.
        assertEquals(listOf(400.0, 1, "254711000002"), listOf(withdrawal.amount, withdrawal.transactionType, withdrawal.source))
        assertEquals(600.0, store.balance(agent.id), 0.0)
        val message = ShadowDialog.getLatestDialog() as Dialog
        assertEquals("KES 400.00 is on its way to 254711000002", message.findViewById<TextView>(R.id.message).text.toString())

        views.findViewById<View>(R.id.statement).performClick()
        assertEquals(CommissionStatementActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)

        // The billing service reports the payout as a push, which FCM hands to the app's service.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("x@fcm").addData("title", "Commission").addData("body", "Payout done")
                .addData("payload", "{\"status\":\"success\",\"description\":\"KES 400 sent to 254711000002\"}").build()
        )
        shadowOf(Looper.getMainLooper()).idle()
        val popup = ShadowDialog.getLatestDialog() as PaymentDialog
        val sheet = popup.window!!.decorView
        assertTrue(popup.isShowing)
        assertEquals(string(R.string.successful), sheet.text(R.id.statusTV))
        assertEquals("KES 400 sent to 254711000002", sheet.text(R.id.desc))
        sheet.findViewById<View>(R.id.continueBtn).performClick()
        val home = shadowOf(screen).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component?.className)
        // Masking the flags with FLAG_ACTIVITY_CLEAR_TASK shows that home opens on a cleared task.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, home.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    @Test
    fun refusesAnEmptyAmountAndOneAboveTheBalance() {
        val screen = commissionScreen()
        screen.withdraw("")
        // An empty amount shows the amount string as a toast and sends nothing.
        assertEquals(string(R.string.amount), ShadowToast.getTextOfLatestToast())
        screen.withdraw("1500")
        assertEquals(string(R.string.insufficient_value), ShadowToast.getTextOfLatestToast())
        // 1500 exceeds the 1,000 balance and is refused before any request, so only the credit is
        // in the ledger.
        assertEquals(1, store.ledger.size)

        // Withdrawn elsewhere since the screen loaded: the server refuses what the screen allowed.
        store.ledger.add(Store.LedgerEntry("w0", agent.id, 700.0, 1, Instant.now(), source = agent.msisdn))
        screen.withdraw("500")
        TestServer.waitUntil { screen.window.decorView.text(R.id.commission) == "300" }
        val message = ShadowDialog.getLatestDialog() as Dialog
        assertEquals("You can withdraw at most KES 300.00", message.findViewById<TextView>(R.id.message).text.toString())
        // The ledger holds the credit and w0, so the withdrawal the server refused left no entry.
        assertEquals(2, store.ledger.size)
    }

    /** Each month's title with its rows as the screen shows them: "description amount". */
    private fun shown(list: ExpandableListView) = list.expandableListAdapter.let { adapter ->
        (0 until adapter.groupCount).map { group ->
            assertTrue(list.isGroupExpanded(group))
            // Each row comes from a fresh getChildView with no view to recycle, so the text is
            // what the adapter binds.
            adapter.getGroup(group) to (0 until adapter.getChildrenCount(group)).map {
                adapter.getChildView(group, it, false, null, list).run { text(R.id.mer) + " " + text(R.id.amount) }
            }
        }
    }

    @Test
    fun statementListsTheLedgerByMonthAndKeepsItRightOnRefresh() {
        // A paidAt marks the policy paid at that instant, crediting the commission in that month.
        fun credit(registration: String, commission: Double, paidAt: String) =
            TestServer.addPolicy(agent, registration, LocalDate.now().plusDays(200), commission = commission, paidAt = Instant.parse(paidAt))
        val may = credit("KBB 200B", 500.0, "2024-05-10T09:00:00Z")
        // Late December, in the next year's first week: still that December.
        credit("KAA 100A", 300.0, "2019-12-30T09:00:00Z")

        val screen = Robolectric.buildActivity(CommissionStatementActivity::class.java).setup().get()
        val list = screen.findViewById<ExpandableListView>(R.id.expandableListView)
        TestServer.waitUntil { list.expandableListAdapter.groupCount > 0 }
        // Months run newest first, and a row reads its description followed by its amount.
        assertEquals(
            listOf("May 2024" to listOf("Private Comprehensive KBB 200B 500"), "December 2019" to listOf("Private Comprehensive KAA 100A 300")),
            shown(list)
        )
        list.expandableListAdapter.getChildView(0, 0, false, null, list).performClick()
        val details = shadowOf(screen).nextStartedActivity
        assertEquals(MotorPolicyDetailsActivity::class.java.name, details.component?.className)
        // The details screen receives the policy id under the policy_details key.
        assertEquals(may.id, details.getStringExtra(string(R.string.policy_details)))

        // A withdrawal in May, then a pull to refresh.
        store.ledger.add(Store.LedgerEntry("w1", agent.id, 200.0, 1, Instant.parse("2024-05-20T09:00:00Z"), source = agent.msisdn))
        val swipe = screen.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        TestServer.pullToRefresh(swipe)
        TestServer.waitUntil { !swipe.isRefreshing }
        // The withdrawal on 20 May comes before the credit of 10 May, with the msisdn as its
        // description and the amount negative.
        assertEquals(
            listOf(
                "May 2024" to listOf("254711000002 -200", "Private Comprehensive KBB 200B 500"),
                "December 2019" to listOf("Private Comprehensive KAA 100A 300")
            ),
            shown(list)
        )
        // The refresh itself starts no screen.
        assertEquals(null, shadowOf(screen).nextStartedActivity)
        // The list's own rows, recycled: the withdrawal is drawn on the view the May credit had.
        fun row(description: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.mer)?.text == description }
        row("254711000002").performClick()
        // A withdrawal row opens nothing.
        assertEquals(null, shadowOf(screen).nextStartedActivity)
        row("Private Comprehensive KBB 200B").performClick()
        // The credit, now drawn on another view, still opens its own policy.
        assertEquals(may.id, shadowOf(screen).nextStartedActivity.getStringExtra(string(R.string.policy_details)))
    }
}

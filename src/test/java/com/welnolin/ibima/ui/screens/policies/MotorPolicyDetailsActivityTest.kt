/*
 * Checks the policy details screen against policies made by TestServer: what it shows for unpaid
 * and paid policies, the certificate download, extending a policy through quotations and summary,
 * and cancellation requests. open passes the policy id as the policy_details extra. It then waits
 * until the scroll view is visible, which marks the details as loaded. requestCancellation drives
 * the reason pop-up and returns the text of whichever dialog replaces it, so an accepted and a
 * refused request are read the same way.
 */
package com.welnolin.ibima.ui.screens.policies

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.Store
import com.welnolin.ibima.R
import com.welnolin.ibima.TestServer
import com.welnolin.ibima.ui.screens.policies.views.MotorPolicyDetailsActivity
import com.welnolin.ibima.ui.screens.policies.views.PolicySummaryActivity
import com.welnolin.ibima.ui.screens.policies.views.QuotationsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset

@RunWith(RobolectricTestRunner::class)
class MotorPolicyDetailsActivityTest {

    private fun open(policy: Store.Policy): MotorPolicyDetailsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MotorPolicyDetailsActivity::class.java).putExtra("policy_details", policy.id)
        val activity = Robolectric.buildActivity(MotorPolicyDetailsActivity::class.java, intent).setup().get()
        // The scroll view stays hidden until the details have loaded, so its visibility is the
        // signal to proceed.
        TestServer.waitUntil { activity.findViewById<View>(R.id.scrollView).visibility == View.VISIBLE }
        return activity
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun MotorPolicyDetailsActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /** Types the reason into the cancellation pop-up and waits for the answer's dialog. */
    private fun MotorPolicyDetailsActivity.requestCancellation(reason: String): String {
        findViewById<View>(R.id.requestCancellation).performClick()
        val popUp = ShadowDialog.getLatestDialog()
        popUp.findViewById<EditText>(R.id.description).setText(reason)
        popUp.findViewById<View>(R.id.continueBtn).performClick()
        // The pop-up stays the latest dialog until the reply arrives, so both conditions are
        // needed: a different dialog, and one that has a message view.
        TestServer.waitUntil { ShadowDialog.getLatestDialog() !== popUp && ShadowDialog.getLatestDialog().findViewById<View>(R.id.message) != null }
        return ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.message).text.toString()
    }

    @Test
    fun showsAPolicyWithItsCertificateAndRequestsItsCancellation() {
        TestServer.reset()
        val agent = TestServer.logIn("0711000002")
        // A fractional tonnage, as the products' tonnes may be, is read with the rest.
        val unpaid = open(TestServer.addPolicy(agent, "KBU 100U", LocalDate.now().plusDays(30), tonnage = 3.5))
        assertEquals("Pending payment", unpaid.text(R.id.statusTV))
        // An unpaid policy offers no certificate and no cancellation, only the fab.
        assertEquals(listOf(false, false, true), listOf(R.id.downloadCertificate, R.id.requestCancellation, R.id.fab).map { unpaid.shown(it) })

        // Ending today: still active, so its extension starts tomorrow.
        val policy = TestServer.addPolicy(agent, "KBP 200P", LocalDate.now(), paid = true, client = "Dora Driver")
        val activity = open(policy)
        // The premium of 3000 is shown with grouping as 3,000.
        assertEquals(listOf("Dora Driver", "Private Comprehensive", "KBP 200P", "1 Month", "3,000", "Active"),
            listOf(R.id.nameTV, R.id.productTV, R.id.registrationNumberTV, R.id.periodTV, R.id.premiumTV, R.id.statusTV).map { activity.text(it) })
        assertEquals(listOf(true, true, true), listOf(R.id.downloadCertificate, R.id.requestCancellation, R.id.fab).map { activity.shown(it) })

        activity.findViewById<View>(R.id.downloadCertificate).performClick()
        // The certificate opens as an ACTION_VIEW intent whose URL ends in the policy id.
        val download = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, download.action)
        assertEquals("https://files.example:446/ibimafiles/certificates/${policy.id}.pdf", download.dataString)

        // Extending it: the fab -> the quotations for its subtype and period -> the summary -> a new policy.
        activity.findViewById<View>(R.id.fab).performClick()
        TestServer.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val quotations = Robolectric.buildActivity(QuotationsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("Extend Policy", quotations.text(R.id.title))
        val list = quotations.findViewById<RecyclerView>(R.id.recyclerView)
        // The list fills asynchronously, so the test waits for the two rows before clicking the
        // first.
        TestServer.waitUntil { list.childCount == 2 }
        list.getChildAt(0).findViewById<View>(R.id.purchase).performClick()
        val summary = Robolectric.buildActivity(PolicySummaryActivity::class.java, shadowOf(quotations).nextStartedActivity).setup().get()
        assertEquals("Extend Policy", summary.text(R.id.title))
        summary.findViewById<View>(R.id.next).performClick()
        // The third stored policy is the extension, after the unpaid one and the paid one.
        TestServer.waitUntil { TestServer.store.policies.size == 3 }
        val extension = TestServer.store.policies.last()
        assertEquals(listOf("KBP 200P", "Dora Driver", "pv1", "m1"), listOf(extension.registrationNumber, extension.name, extension.productId, extension.periodId))
        // The day after the end date as the device shows it (the end is midnight UTC).
        assertEquals(policy.endDate.atStartOfDay(ZoneOffset.UTC).withZoneSameInstant(ZoneId.systemDefault()).toLocalDate().plusDays(1), extension.startDate)

        // Stored as typed, though it starts with a digit as a phone number does.
        val reason = "2 side mirrors stolen at the market"
        assertEquals("Your cancellation request has been received and will be reviewed", activity.requestCancellation(reason))
        // policy is the Store's own object, so the reason the server saved is seen through it.
        assertEquals(reason, policy.cancellationReason)
    }

    @Test
    fun refusesToCancelAPolicyThatIsNotTheCallers() {
        TestServer.reset()
        // The policy belongs to the 0711000001 user, while the login below is as 0711000002.
        val dealers = TestServer.addPolicy(TestServer.store.userByMsisdn("0711000001")!!, "KDD 300D", LocalDate.now().plusDays(60), paid = true)
        TestServer.logIn("0711000002")
        assertEquals("You can only cancel your own policies", open(dealers).requestCancellation("Not mine"))
        // A refused request stores no reason.
        assertNull(dealers.cancellationReason)
    }
}

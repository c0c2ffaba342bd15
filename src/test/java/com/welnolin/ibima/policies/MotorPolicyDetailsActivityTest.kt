package com.welnolin.ibima.policies

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import apiserver.Store
import com.welnolin.ibima.R
import com.welnolin.ibima.TestServer
import com.welnolin.ibima.ui.screens.policies.views.MotorPolicyDetailsActivity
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

@RunWith(RobolectricTestRunner::class)
class MotorPolicyDetailsActivityTest {

    private fun open(policy: Store.Policy): MotorPolicyDetailsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MotorPolicyDetailsActivity::class.java).putExtra("policy_details", policy.id)
        val activity = Robolectric.buildActivity(MotorPolicyDetailsActivity::class.java, intent).setup().get()
        TestServer.waitUntil { activity.findViewById<View>(R.id.scrollView).visibility == View.VISIBLE }
        return activity
    }

    private fun MotorPolicyDetailsActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun MotorPolicyDetailsActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /** Types the reason into the cancellation pop-up and waits for the answer's dialog. */
    private fun MotorPolicyDetailsActivity.requestCancellation(reason: String): String {
        findViewById<View>(R.id.requestCancellation).performClick()
        val popUp = ShadowDialog.getLatestDialog()
        popUp.findViewById<EditText>(R.id.description).setText(reason)
        popUp.findViewById<View>(R.id.continueBtn).performClick()
        TestServer.waitUntil { ShadowDialog.getLatestDialog() !== popUp && ShadowDialog.getLatestDialog().findViewById<View>(R.id.message) != null }
        return ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.message).text.toString()
    }

    @Test
    fun showsAPolicyWithItsCertificateAndRequestsItsCancellation() {
        TestServer.reset()
        val agent = logIn("0711000002")
        val unpaid = open(TestServer.addPolicy(agent, "KBU 100U", LocalDate.now().plusDays(30)))
        assertEquals("Pending payment", unpaid.text(R.id.statusTV))
        assertEquals(listOf(false, false, true), listOf(R.id.downloadCertificate, R.id.requestCancellation, R.id.fab).map { unpaid.shown(it) })

        val policy = TestServer.addPolicy(agent, "KBP 200P", LocalDate.now().plusDays(60), paid = true, client = "Dora Driver")
        val activity = open(policy)
        assertEquals(listOf("Dora Driver", "Private Comprehensive", "KBP 200P", "1 Month", "3,000", "Active"),
            listOf(R.id.nameTV, R.id.productTV, R.id.registrationNumberTV, R.id.periodTV, R.id.premiumTV, R.id.statusTV).map { activity.text(it) })
        assertEquals(listOf(true, true, true), listOf(R.id.downloadCertificate, R.id.requestCancellation, R.id.fab).map { activity.shown(it) })

        activity.findViewById<View>(R.id.downloadCertificate).performClick()
        val download = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, download.action)
        assertEquals("https://files.example:446/ibimafiles/certificates/${policy.id}.pdf", download.dataString)

        val reason = "Sold the car, buyer has own cover"
        assertEquals("Your cancellation request has been received and will be reviewed", activity.requestCancellation(reason))
        assertEquals(reason, policy.cancellationReason)
    }

    @Test
    fun refusesToCancelAPolicyThatIsNotTheCallers() {
        TestServer.reset()
        val dealers = TestServer.addPolicy(TestServer.store.userByMsisdn("0711000001")!!, "KDD 300D", LocalDate.now().plusDays(60), paid = true)
        logIn("0711000002")
        assertEquals("You can only cancel your own policies", open(dealers).requestCancellation("Not mine"))
        assertNull(dealers.cancellationReason)
    }
}

/*
 * Walks the policy purchase screens under Robolectric against TestServer: product types, the
 * period dialog, the quotations list, the details form, the summary and the single-quotation
 * calculator. Each screen is built from the Intent the previous one started, read through next, so
 * the test follows the same hand-offs the app makes. The helpers idle the main looper after every
 * start, click and spinner pick, so posted UI work has run before an assertion. Server replies
 * still need TestServer.waitUntil. client and asAgent choose which signed-in user the screens act
 * for, and that decides whether commission is shown.
 */
package com.welnolin.ibima.ui.screens.policies

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.Store
import com.welnolin.ibima.R
import com.welnolin.ibima.TestServer
import com.welnolin.ibima.core.AppPreferences
import com.welnolin.ibima.ui.screens.policies.views.NewPolicyActivity
import com.welnolin.ibima.ui.screens.policies.views.PolicySummaryActivity
import com.welnolin.ibima.ui.screens.policies.views.PolicyTypesActivity
import com.welnolin.ibima.ui.screens.policies.views.QuotationsActivity
import com.welnolin.ibima.ui.screens.quotation.views.QuotationActivity
import com.welnolin.ibima.ui.screens.quotation.views.QuotationDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URL
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class BuyPolicyTest {
    /**
     * A getter, so every use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * idle runs what is queued on the main looper now, without moving the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setClass makes the intent explicit for the activity the test builds itself, even when it
     * came from another screen's startActivity.
     */
    private fun <A : Activity> start(type: Class<A>, intent: Intent): A =
        Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get().also { idle() }

    private fun click(view: View) { view.performClick(); idle() }

    private fun pick(spinner: Spinner, position: Int) { spinner.setSelection(position); idle() }

    /**
     * Reads from the most recently created dialog, so it must follow the click that opened that
     * dialog.
     */
    private fun <V : View> dialogView(id: Int): V = ShadowDialog.getLatestDialog().findViewById(id)

    private fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

    /**
     * Takes the intent out of the shadow's queue, so each started screen can be read once.
     */
    private fun Activity.next(): Intent = shadowOf(this).nextStartedActivity

    /** A client of the app: neither agent nor dealer. */
    private fun client(): Store.User {
        // Adds a user with no agent or dealer flag, then logs in with the 07 form of that 254
        // number.
        TestServer.store.users.add(Store.User("c1", "Carol Client", "254722000001", "20000001", "carol@ibima.test"))
        return TestServer.logIn("0722000001")
    }

    /**
     * Logging in alone is not enough here: the screens read is_agent from the preferences, so it
     * is set to true after the login.
     */
    private fun asAgent() = TestServer.logIn("0711000002").also {
        AppPreferences(app).setValue(app.getString(R.string.is_agent), true)
    }

    /**
     * The product tiles look their products up in productMap, so no tile is clicked until the
     * server has filled it.
     */
    private fun policyTypes(): PolicyTypesActivity =
        start(PolicyTypesActivity::class.java, Intent().putExtra("title", app.getString(R.string.new_policy)))
            .also { activity -> TestServer.waitUntil { activity.productMap.isNotEmpty() } }

    @Test
    fun clientBuysPrivateCarPolicyThroughEveryScreen() {
        TestServer.reset()
        val user = client()
        val types = policyTypes()
        click(types.binding.motorPrivate)
        pick(dialogView(R.id.periodSpinner), 1) // "1 Month"
        click(dialogView(R.id.continueBtn))
        // peekNextStartedActivity leaves the intent queued, so types.next() below still gets it.
        TestServer.waitUntil { shadowOf(types).peekNextStartedActivity() != null }

        val quotations = start(QuotationsActivity::class.java, types.next())
        val list = quotations.findViewById<RecyclerView>(R.id.recyclerView)
        // The private subtype offers two quotations for the chosen period. The first row is the
        // comprehensive one.
        assertEquals(2, list.adapter!!.itemCount)
        val row = list.getChildAt(0)
        assertEquals("Private Comprehensive", row.findViewById<TextView>(R.id.nameTV).text.toString())
        assertEquals("KES 2,959", row.findViewById<TextView>(R.id.premiumTV).text.toString())
        // The commission view is hidden for a client.
        assertEquals(View.GONE, row.findViewById<View>(R.id.commissionTV).visibility)
        click(row.findViewById(R.id.purchase))

        val form = start(NewPolicyActivity::class.java, quotations.next())
        val nextButton = form.findViewById<View>(R.id.next)
        // With every field empty, the name is the first field checked.
        click(nextButton)
        assertEquals(app.getString(R.string.enter_name), ShadowToast.getTextOfLatestToast())
        form.type(R.id.nameET, "Carol Client")
        form.type(R.id.idNumberET, "20000001")
        // "carol@" fails the email check only after the name and ID have passed, so the toast
        // changes to input_valid_email.
        form.type(R.id.emailET, "carol@")
        form.type(R.id.msisdnET, "0722000001")
        click(nextButton)
        assertEquals(app.getString(R.string.input_valid_email), ShadowToast.getTextOfLatestToast())
        form.type(R.id.emailET, "carol@ibima.test")
        click(nextButton)
        // Once the personal details pass, the vehicle section appears, and the same Next button
        // now checks vehicle fields.
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.vehicleDetailsLayout).visibility)
        form.type(R.id.registrationNumberET, "KDA 123A")
        click(nextButton)
        assertEquals(app.getString(R.string.enter_car_make), ShadowToast.getTextOfLatestToast())
        // Position 2 of the make spinner is the make the stored policy later shows as Toyota.
        pick(form.findViewById(R.id.carMake), 2)
        form.type(R.id.carModelET, "Axio")
        // The date picker's okay accepts its default, which the stored start date below shows to
        // be today.
        click(form.findViewById(R.id.startDateET))
        click(dialogView(R.id.okay))
        click(nextButton)

        val summary = start(PolicySummaryActivity::class.java, form.next())
        assertEquals("KDA 123A", summary.findViewById<TextView>(R.id.registrationNumber).text.toString())
        assertEquals("2,959", summary.findViewById<TextView>(R.id.premium).text.toString())
        click(summary.findViewById(R.id.next))
        // First the server must store the policy, then the summary must show its loading view.
        TestServer.waitUntil { TestServer.store.policies.isNotEmpty() }
        TestServer.waitUntil { summary.findViewById<View>(R.id.loadingView).visibility == View.VISIBLE }

        val policy = TestServer.store.policies.single()
        // pv1 and m1 are the ids of the chosen quotation's product and of its one-month period.
        // The payment number is stored in its 254 form.
        assertEquals(listOf(user.id, "pv1", "m1", "Toyota", "Axio", "254722000001"),
            listOf(policy.userId, policy.productId, policy.periodId, policy.carMake, policy.carModel, policy.paymentMsisdn))
        assertEquals(LocalDate.now(), policy.startDate)
        // The one-month period makes the end date 30 days after the start.
        assertEquals(LocalDate.now().plusDays(30), policy.endDate)
        assertEquals(2959.0, policy.premium, 0.0)
        // No discount applies, so the discounted premium equals the premium.
        assertEquals(policy.premium, policy.discountedPremium, 0.0)
        assertEquals(false, policy.isPaid)
        // The regex pulls the this_month counter out of the raw JSON body of the renewals
        // endpoint. The one new policy makes it 1.
        assertEquals(""""this_month":1""", Regex("\"this_month\":\\d+").find(renewals(user))!!.value)
    }

    /** tuktuk asks for its own subtype; an agent sees the commission; a subtype without products is not available. */
    @Test
    fun agentGetsTuktukQuotesWithCommissionAndEmptySubtypeIsNotAvailable() {
        // With every psv product removed, the psv tile has nothing to offer and shows the
        // not-available message.
        TestServer.reset().products.removeAll { it.subtype == "psv" }
        asAgent()
        val types = policyTypes()
        click(types.binding.psv)
        assertEquals(app.getString(R.string.product_currently_not_available), dialogView<TextView>(R.id.message).text.toString())

        click(types.binding.tuktuk)
        pick(dialogView(R.id.periodSpinner), 1)
        // The tuktuk dialog also asks for seating capacity, typed before continuing.
        dialogView<TextView>(R.id.seatingCapacity).text = "3"
        click(dialogView(R.id.continueBtn))
        TestServer.waitUntil { shadowOf(types).peekNextStartedActivity() != null }
        val row = start(QuotationsActivity::class.java, types.next()).findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0)
        assertEquals("Tuktuk Third Party", row.findViewById<TextView>(R.id.nameTV).text.toString())
        // The commission of 47 is ten percent of 473 (47.3), as 3,600 is of 36,000 below.
        assertEquals("KES 473", row.findViewById<TextView>(R.id.premiumTV).text.toString())
        assertEquals("KES 47", row.findViewById<TextView>(R.id.commissionTV).text.toString())
    }

    /** the single quotation, premium only for a client and with the commission for an agent. */
    @Test
    fun singleQuotationShowsPremiumAndTheAgentsCommission() {
        TestServer.reset()
        client()
        // The client round runs first. asAgent then switches the same server state to the agent.
        for (agent in listOf(false, true)) {
            if (agent) asAgent()
            val screen = start(QuotationActivity::class.java, Intent())
            // The product spinner holds only its placeholder until the products arrive.
            TestServer.waitUntil { screen.findViewById<Spinner>(R.id.productSpinner).count > 1 }
            // Back on the product placeholder, the periods of the product left go too.
            pick(screen.findViewById(R.id.productSpinner), 1)
            pick(screen.findViewById(R.id.productSpinner), 0)
            assertEquals(1, screen.findViewById<Spinner>(R.id.periodSpinner).count)
            pick(screen.findViewById(R.id.productSpinner), 1) // Private Comprehensive
            // Calculating with a product but no period stops at the select_period toast.
            click(screen.findViewById(R.id.calculate))
            assertEquals(app.getString(R.string.select_period), ShadowToast.getTextOfLatestToast())
            pick(screen.findViewById(R.id.periodSpinner), 3) // 1 Year
            click(screen.findViewById(R.id.calculate))
            TestServer.waitUntil { ShadowDialog.getLatestDialog() is QuotationDialog }
            // A year of the comprehensive product comes to 36,000, with commission 3,600 shown
            // only to the agent.
            assertEquals("36,000", dialogView<TextView>(R.id.premium).text.toString())
            val commission = dialogView<View>(R.id.commissionLayout)
            assertEquals(if (agent) View.VISIBLE else View.GONE, commission.visibility)
            if (agent) assertEquals("3,600", dialogView<TextView>(R.id.commission).text.toString())
            ShadowDialog.getLatestDialog().dismiss()
        }
    }

    private fun renewals(user: Store.User): String {
        // Calls the server directly with the user's bearer token, at the base URL set in the
        // ibima.base_url property, and returns the body as text.
        val connection = URL(System.getProperty("ibima.base_url") + "policies/renewals").openConnection()
        connection.setRequestProperty("Authorization", "Bearer " + user.token)
        return connection.getInputStream().bufferedReader().readText()
    }
}

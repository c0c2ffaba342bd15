/*
 * Exercises the incident screens against TestServer: reporting one through ReportIncidentActivity
 * field by field, and paging and opening them in IncidentsActivity. The first test walks the
 * form's checks in order, each submit showing a toast for the first empty field, then shows that
 * the server refuses a vehicle not covered by the caller's own policies and accepts the caller's
 * plate typed in another letter case. The second seeds 21 of the caller's incidents plus one of
 * another user straight into the store, then checks paging by 20, a refresh during scrolling, and
 * newest-first order in both the row and the details screen.
 */
package com.welnolin.ibima.ui.screens.incidents

import android.app.Activity
import android.os.Looper
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import android.widget.TimePicker
import androidx.recyclerview.widget.RecyclerView
import apiserver.Store
import com.welnolin.ibima.R
import com.welnolin.ibima.TestServer
import com.welnolin.ibima.dialogs.Dialog
import com.welnolin.ibima.ui.screens.incidents.views.IncidentDetailsActivity
import com.welnolin.ibima.ui.screens.incidents.views.IncidentsActivity
import com.welnolin.ibima.ui.screens.incidents.views.ReportIncidentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class IncidentsTest {

    /**
     * Reads a TextView's text as a String so several ids can be compared in one list.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Before
    fun freshStore() {
        TestServer.reset()
    }

    @Test
    fun reportsAnIncidentOnlyForOneOfTheCallersCars() {
        val user = TestServer.logIn("0711000001")
        val policy = TestServer.addPolicy(user, "KDA 123A", LocalDate.now().plusMonths(6), paid = true)
        // A policy on the second user's car, whose plate is typed first to prove that ownership is
        // checked.
        TestServer.addPolicy(TestServer.store.userByMsisdn("0711000002")!!, "KBZ 999Z", LocalDate.now().plusMonths(6))
        val screen = Robolectric.buildActivity(ReportIncidentActivity::class.java).setup().get()
        // Each call clicks submit once and expects the toast naming the next field still missing.
        fun submitAsks(message: Int) {
            screen.findViewById<TextView>(R.id.submit).performClick()
            assertEquals(screen.getString(message), ShadowToast.getTextOfLatestToast())
        }

        // Each field is checked in the screen's order; the date and time come from the pickers.
        submitAsks(R.string.enter_registration_number)
        screen.findViewById<EditText>(R.id.registrationNumber).setText("KBZ 999Z")
        submitAsks(R.string.date_of_incident)
        screen.findViewById<TextView>(R.id.dateOfIncident).performClick()
        ShadowDialog.getLatestDialog().run {
            // DatePicker months count from zero, so index 2 reaches the server as the third month,
            // as the stored LocalDateTime below shows.
            findViewById<DatePicker>(R.id.datePicker).updateDate(2024, 2, 15)
            findViewById<TextView>(R.id.okay).performClick()
        }
        submitAsks(R.string.time_of_incident)
        screen.findViewById<TextView>(R.id.timeOfIncident).performClick()
        ShadowDialog.getLatestDialog().run {
            // Hour and minute are set in 24-hour terms; the stored value below keeps these same
            // two numbers.
            findViewById<TimePicker>(R.id.timePicker).apply { hour = 21; minute = 5 }
            findViewById<TextView>(R.id.done).performClick()
        }
        submitAsks(R.string.location_of_incident)
        screen.findViewById<EditText>(R.id.locationOfIncident).setText("Thika Road")
        submitAsks(R.string.number_of_injuries)
        screen.findViewById<EditText>(R.id.numberOfInjuries).setText("2")
        submitAsks(R.string.police_station_reported)
        screen.findViewById<EditText>(R.id.policeStationReported).setText("Kasarani")
        submitAsks(R.string.description_)
        screen.findViewById<EditText>(R.id.description).setText("Rear-ended at the lights")

        // Another user's car: refused with the server's message.
        screen.findViewById<TextView>(R.id.submit).performClick()
        // The refusal arrives as the app's own Dialog after the server answers, so the test waits
        // for it instead of checking at once.
        TestServer.waitUntil { ShadowDialog.getLatestDialog() is Dialog }
        assertEquals("None of your policies covers the vehicle KBZ 999Z", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.message).text)
        assertTrue(TestServer.store.incidents.isEmpty())
        // A refusal keeps the form open with its fields intact, so only the plate needs changing
        // next.
        assertFalse(screen.isFinishing)

        // The caller's own car, in other case: stored with the date and time as picked; the screen closes.
        screen.findViewById<EditText>(R.id.registrationNumber).setText("kda 123a")
        screen.findViewById<TextView>(R.id.submit).performClick()
        TestServer.waitUntil { screen.isFinishing }
        assertEquals("Your incident on KDA 123A has been reported", ShadowToast.getTextOfLatestToast())
        // single() also proves the refused attempt stored nothing.
        val incident = TestServer.store.incidents.single()
        // Channel and status are not typed in the form; they come with the submission itself.
        assertEquals(
            listOf(policy.id, user.id, LocalDateTime.of(2024, 3, 15, 21, 5), "Thika Road", 2, "Kasarani", "Rear-ended at the lights", "android", "Reported"),
            with(incident) { listOf(policyId, userId, dateOfIncident, location, injuries, policeStation, description, channel, status) }
        )
    }

    @Test
    fun listsTheCallersIncidentsNewestFirstByPagesAndOpensOne() {
        val store = TestServer.store
        val user = TestServer.logIn("0711000001")
        val agent = store.userByMsisdn("0711000002")!!
        val policy = TestServer.addPolicy(user, "KDA 123A", LocalDate.of(2024, 12, 31), paid = true)
        val other = TestServer.addPolicy(agent, "KBZ 999Z", LocalDate.of(2024, 12, 31))
        // Creation times one second apart, starting an hour ago, give a strict newest-first order
        // in which incident 21 is the newest.
        val start = Instant.now().minusSeconds(3600)
        // Injuries are i % 3, so incident 21 shows 0, which the details screen checks below.
        for (i in 1..21) store.incidents.add(
            Store.Incident(store.newId(), policy.id, user.id, LocalDateTime.of(2024, 3, i, 12, 0), "Place $i", i % 3, "Station $i", "Dent $i", "android", created = start.plusSeconds(i.toLong()))
        )
        // Another user's incident, which must never appear in the caller's list.
        store.incidents.add(Store.Incident(store.newId(), other.id, agent.id, LocalDateTime.of(2024, 4, 1, 12, 0), "Elsewhere", 0, "Central", "Not mine", "android"))

        val screen = Robolectric.buildActivity(IncidentsActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // The first page holds 20 of the caller's 21 incidents.
        TestServer.waitUntil { list.adapter!!.itemCount == 20 }
        // Scrolling to the last row of a full page asks for the next one.
        list.scrollToPosition(19)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Position 20 must be of view type 0 once the second page lands, so the 21st incident
        // shows as an ordinary row.
        TestServer.waitUntil { list.adapter!!.run { itemCount == 21 && getItemViewType(20) == 0 } }
        // A pull, then a scroll before the answer: the emptied list is laid out again, not read at old rows.
        TestServer.pullToRefresh(screen.findViewById(R.id.swipeRefreshLayout))
        list.scrollBy(0, -100_000)
        // After the refresh only the first page is loaded again, so the count returns to 20.
        TestServer.waitUntil { list.adapter!!.itemCount == 20 }
        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Row 0 is incident 21, the newest; its name and vehicle come from the caller and the
        // policy rather than from the incident.
        assertEquals(listOf("Carol Client", "Toyota KDA 123A", "Reported"), listOf(R.id.nameTV, R.id.vehicleDetailsTV, R.id.statusTV).map { row.findViewById<TextView>(it).text.toString() })

        row.performClick()
        val opened = shadowOf(screen).nextStartedActivity
        // The details screen is built from the exact Intent the row started, so it shows only what
        // the row passed along.
        val details = Robolectric.buildActivity(IncidentDetailsActivity::class.java, opened).setup().get()
        // The date is written as day, full month name and year; the injuries value 0 is 21 % 3.
        assertEquals(
            listOf("21 March 2024", "Place 21", "0", "Station 21", "Dent 21", "KDA 123A"),
            listOf(R.id.dateOfIncidentTV, R.id.locationOfIncidentTV, R.id.numberOfInjuriesTV, R.id.policeStationReportedTV, R.id.descriptionTV, R.id.registrationNumberTV)
                .map { details.text(it) }
        )
    }
}

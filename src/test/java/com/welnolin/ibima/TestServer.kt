package com.welnolin.ibima

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import apiserver.ApiServer
import apiserver.Store
import com.welnolin.ibima.core.AppPreferences
import com.welnolin.ibima.room.iBimaDatabase
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.net.URI
import java.time.Instant
import java.time.LocalDate

/**
 * The API stand-in of stubs/apiserver, started once per Robolectric sandbox on this machine; the
 * app is pointed at it through the ibima.base_url setting before its Retrofit client is built.
 */
object TestServer {
    /**
     * The server and its address are created and started together on first use, then kept for the
     * life of this class in the sandbox.
     */
    private val started by lazy { ApiServer().let { it to it.start() } }

    val server: ApiServer get() = started.first

    /**
     * A fresh store, holding only the seed data; call it first in each test. The setting is set
     * again each time: a test class with its own Robolectric config runs in another sandbox, with
     * its own server. It also makes lifecycle forget its view-model factory and the app its Room
     * database, which keep the first Application they saw: in a later test the view models would
     * read an earlier test's preferences (its session) and database.
     */
    fun reset(): Store {
        System.setProperty("ibima.base_url", started.second)
        // Both fields are private statics reached by reflection, so a renamed field makes these
        // calls throw.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "sInstance", null)
        ReflectionHelpers.setStaticField(iBimaDatabase::class.java, "INSTANCE", null)
        // The seed data is read from stubs/apiserver relative to the working directory, and the
        // new store replaces the one the running server answers from.
        return Store(File("stubs/apiserver")).also { server.store = it }
    }

    /**
     * Always reads the server's current store, so it reflects the latest reset.
     */
    val store: Store get() = server.store

    /** Stores the user's session the way the login screen does. */
    fun logIn(msisdn: String): Store.User {
        // Throws when no seeded user has that msisdn.
        val user = store.userByMsisdn(msisdn)!!
        val context = RuntimeEnvironment.getApplication()
        val preferences = AppPreferences(context)
        preferences.setValue(context.getString(R.string.user_logged_in), true)
        // The token comes from the store itself, so the server accepts it on later requests.
        preferences.setValue(context.getString(R.string.user_token), store.logIn(user))
        return user
    }

    /**
     * A policy the user sold (or bought) ending on endDate, as policies/newmotorpolicy stores one;
     * paid (now, or at paidAt) marks it paid as the billing service would, crediting the seller's
     * commission.
     */
    fun addPolicy(
        user: Store.User, registration: String, endDate: LocalDate, productId: String = "pv1",
        paid: Boolean = false, premium: Double = 3000.0, commission: Double = 300.0, client: String = "Carol Client",
        paidAt: Instant? = null, tonnage: Double = 0.0,
    ): Store.Policy {
        // Throws NoSuchElementException when productId matches no product, and it always uses that
        // product's first period.
        val period = store.products.first { it.id == productId }.periods.first()
        // The start date is endDate less the period's days, e.g. a 365-day period ending
        // 2025-06-30 starts 2024-06-30, and with the defaults the value after the premium is 3000
        // − 300 = 2700.
        val policy = Store.Policy(
            store.newId(), user.id, client, "20000001", "carol@ibima.test", "254722000001", "", productId,
            registration, "", "Toyota", "Axio", 5, tonnage, period.id, endDate.minusDays(period.days.toLong()), endDate,
            premium, premium - commission, store.newId(), "254722000001", null, "android",
        )
        store.policies.add(policy)
        // A paidAt alone also marks the policy paid, and paid alone uses the current instant.
        if (paid || paidAt != null) store.markPaid(policy.id, paidAt ?: Instant.now())
        return policy
    }

    /** What the user's pull on the list does: the spinner shows and the screen's listener runs. */
    fun pullToRefresh(layout: SwipeRefreshLayout) {
        layout.isRefreshing = true
        // Setting isRefreshing from code does not call the refresh listener, so the private
        // listener is called directly.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(layout, "mListener").onRefresh()
    }

    /**
     * Runs action while the server is out of reach, as on a lost connection, until the screen shows
     * its error message (then dismissed), and serves again on its address.
     */
    fun offline(action: () -> Unit) {
        // Until the restart, every request from the app fails to connect.
        server.stop()
        try {
            action()
            // Fails the test after the default ten seconds if no error dialog appears.
            waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            ShadowDialog.getLatestDialog().dismiss()
        } finally {
            // The same port keeps the address stored in ibima.base_url correct.
            server.start(URI(started.second).port)
        }
    }

    /** Runs the main looper until the condition holds: network answers arrive on other threads. */
    fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            // The looper is idled before each check, so callbacks posted from network threads run,
            // and the condition is checked at least once even when the timeout is zero.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertTrue("timed out waiting", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }
}

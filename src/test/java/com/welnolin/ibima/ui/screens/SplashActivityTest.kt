/*
 * Pins down where and when the splash screen sends the user. screenAfterSplash builds
 * SplashActivity and moves the main looper's clock in two steps to show that no screen starts
 * before 2.9 seconds and one has started by 3.0. The two tests differ only in the logged-in
 * preference set before the splash is built, which selects login or home.
 */
package com.welnolin.ibima.ui.screens

import android.os.Looper
import com.welnolin.ibima.R
import com.welnolin.ibima.core.AppPreferences
import com.welnolin.ibima.ui.screens.home.views.MainActivity
import com.welnolin.ibima.ui.screens.onboarding.views.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private fun screenAfterSplash(): Pair<SplashActivity, String?> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        // Nothing may have started after 2.9 seconds, so a shorter delay fails here.
        assertNull(shadowOf(splash).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Gives the class name of the started screen, or null when none has started.
        return splash to shadowOf(splash).nextStartedActivity?.component?.className
    }

    @Test
    fun loggedOutUserIsSentToLoginAfterThreeSeconds() {
        val (splash, next) = screenAfterSplash()
        assertEquals(LoginActivity::class.java.name, next)
        // The splash must also finish itself, so back does not return to it.
        assertTrue(splash.isFinishing)
    }

    @Test
    fun loggedInUserIsSentHome() {
        val context = RuntimeEnvironment.getApplication()
        // The flag has to be stored before the splash is built, because the choice is made from
        // what is stored when the delay ends.
        AppPreferences(context).setValue(context.getString(R.string.user_logged_in), true)
        assertEquals(MainActivity::class.java.name, screenAfterSplash().second)
    }
}

package com.welnolin.ibima

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import apiserver.ApiServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The README's start command (not part of the test run): starts the app as Android would, from
 * the launcher activity the manifest declares and its Application, against the API stand-in of
 * stubs/apiserver started on this machine, lets the splash delay pass and prints the screen it
 * reaches.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        // ApiServer.start() returns the address the app is pointed at, and it must be set before
        // the first activity builds the app's network client.
        System.setProperty("ibima.base_url", ApiServer().start())
        println("API stand-in: " + System.getProperty("ibima.base_url"))
        val app = RuntimeEnvironment.getApplication()
        // Throws when the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup takes the activity through create, start and resume.
        var activity: Activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch)
            .setup().get()
        println("Application: ${app.javaClass.name}")
        println("Launcher: ${activity.javaClass.name}")
        // Advancing the clock three seconds runs anything the launcher posted with a delay of up
        // to that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Robolectric only records a started intent, so the next screen has to be built here from
        // that intent.
        val next: Intent? = shadowOf(activity).nextStartedActivity
        if (next != null) {
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
                .setup().get()
        }
        // Runs work the new screen posted while starting.
        shadowOf(Looper.getMainLooper()).idle()
        println("Screen: ${activity.javaClass.name}")
        printTexts(activity.window.decorView)
    }

    private fun printTexts(view: View) {
        // A view that is not VISIBLE is skipped along with all its children.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView) {
            val text = view.text.toString()
            when {
                text.isNotBlank() -> println("  $text")
                // An empty EditText prints its hint in brackets, so input fields still show up.
                view is EditText && !view.hint.isNullOrBlank() -> println("  [${view.hint}]")
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}

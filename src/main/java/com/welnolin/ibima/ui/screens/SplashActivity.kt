/*
 * Splash screen that waits 3000 ms and then opens MainActivity if the user_logged_in preference is
 * true, or LoginActivity otherwise. The preference comes from the inherited appPreferences. The
 * splash finishes itself on both paths, so Back does not return to it.
 */
package com.welnolin.ibima.ui.screens

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import com.welnolin.ibima.R
import com.welnolin.ibima.base.BaseActivity
import com.welnolin.ibima.databinding.ActivitySplashBinding
import com.welnolin.ibima.ui.screens.home.views.MainActivity
import com.welnolin.ibima.ui.screens.onboarding.views.LoginActivity

class SplashActivity : BaseActivity() {
    private var _binding: ActivitySplashBinding? = null
    /**
     * Throws if read before onCreate assigns _binding.
     */
    private val binding get() = _binding!!
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val activity = this
        // Handler() uses the calling thread's looper, here the main thread, so the delayed block
        // runs on the UI thread.
        val handler = Handler()
        handler.postDelayed({
            if (appPreferences.getBooleanValue(getString(R.string.user_logged_in))) {

                // Main Screen
                val intent = Intent(activity, MainActivity::class.java)
                activity.startActivity(intent)
                activity.finish()
            } else {
                // Move to login screen
                val intent = Intent(activity, LoginActivity::class.java)
                activity.startActivity(intent)
                activity.finish()
            }
        }, 3000)
    }
}

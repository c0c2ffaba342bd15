/*
 * Gives fragments that extend it preference-backed helpers and a progress dialog tied to the host
 * activity, both set up in onCreate. Every helper that calls requireContext or requireActivity
 * throws if the fragment is not attached; only hideSoftKeyboard and logOutUser catch this. Logout
 * here ends the Firebase session before clearing preferences and restarting at the splash screen.
 */
package com.welnolin.ibima.base

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment

import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.welnolin.ibima.R
import com.welnolin.ibima.core.AppPreferences
import com.welnolin.ibima.ui.screens.SplashActivity
import com.welnolin.ibima.ui.screens.UserModel

abstract class BaseFragment : Fragment() {

    lateinit var appPreferences: AppPreferences

    lateinit var mProgressDialog : ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appPreferences = AppPreferences(requireContext())
        // The dialog is given the activity rather than a plain context because it opens its own
        // window; building it in onCreate requires the fragment to be attached already.
        mProgressDialog = ProgressDialog(requireActivity())
        mProgressDialog.setMessage(getString(R.string.progress_dialog_message))
        mProgressDialog.setCanceledOnTouchOutside(false)
        mProgressDialog.isIndeterminate = true
    }

    fun getUserDetails() : UserModel.Data {
        // Reassigns appPreferences from the current context before reading, and fills only name
        // and email; every other field of the returned Data is left as constructed.
        appPreferences = AppPreferences(requireContext())
        val user = UserModel.Data()

        user.name = appPreferences.getStringValue(getString(R.string.name))
        user.email = appPreferences.getStringValue(getString(R.string.email))

        return user
    }

    fun getUserToken() : String {
        return appPreferences.getStringValue(getString(R.string.user_token))
    }

    fun hideSoftKeyboard() {
        // Both requireActivity and the focus lookup sit inside the try, so a detached fragment
        // prints the exception instead of crashing.
        try {
            if(requireActivity().currentFocus == null){
                return
            }
            val inputMethodManager : InputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(requireActivity().currentFocus!!.windowToken,0)
        }catch (ex : Exception) {
            ex.printStackTrace()
        }
    }

    fun showProgressDialog() {
        if (!mProgressDialog.isShowing) {
            mProgressDialog.show()
        }
    }

    fun dismissProgressDialog() {
        if (mProgressDialog.isShowing) {
            mProgressDialog.dismiss()
        }
    }

    fun userLoggedIn(): Boolean {
        return appPreferences.getBooleanValue(getString(R.string.user_logged_in), false)
    }

    fun logOutUser() {
        try {
            // Runs sign-out, clearing and the restart in that order; an exception at any step is
            // printed and the steps after it are skipped.
            Firebase.auth.signOut()
            appPreferences.clear()
            val intent = Intent(requireContext(), SplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (ex : Exception) {
            ex.printStackTrace()
        }
    }

}

/*
 * Gives every activity that extends it a set of shared helpers backed by one AppPreferences store
 * and one indeterminate progress dialog, both built in onCreate. Because those fields are
 * lateinit, subclasses must call super.onCreate before using the user, token, dialog or logout
 * helpers, or a property-not-initialized error is thrown. User details, tokens and the logged-in
 * flag are all read back from preferences under keys taken from string resources. Logging out
 * clears that store and restarts the task at the splash screen.
 */
package com.welnolin.ibima.base

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth
import com.welnolin.ibima.R
import com.welnolin.ibima.core.AppPreferences
import com.welnolin.ibima.ui.screens.SplashActivity
import com.welnolin.ibima.ui.screens.UserModel
import com.welnolin.ibima.utils.extensions.setTint

open class BaseActivity : AppCompatActivity() {

    lateinit var appPreferences: AppPreferences
    lateinit var firebaseAuth: FirebaseAuth

    /**
     * Created once per activity and shared by showProgressDialog and dismissProgressDialog;
     * touches outside it do not close it, so it stays up until it is dismissed or cancelled with
     * back.
     */
    lateinit var mProgressDialog : ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appPreferences = AppPreferences(this)
        mProgressDialog = ProgressDialog(this)
        mProgressDialog.setMessage(getString(R.string.progress_dialog_message))
        mProgressDialog.setCanceledOnTouchOutside(false)
        mProgressDialog.isIndeterminate = true
    }

    override fun onDestroy() {
        // A dialog still showing would leak the window of this activity.
        dismissProgressDialog()
        super.onDestroy()
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Back first pops the child back stack of the first visible fragment that has entries, in
        // the fragment manager's order, and stops there; the activity's default back handling runs
        // only when no visible fragment has child entries to pop.
        val fm = supportFragmentManager
        for (frag in fm.fragments) {
            if (frag.isVisible) {
                val childFm = frag.childFragmentManager
                if (childFm.backStackEntryCount > 0) {
                    childFm.popBackStack()
                    return
                }
            }
        }
        super.onBackPressed()
    }

    /**
     * Rebuilds the user from preferences on each call; the two flags default to false and
     * commission to 0f when never stored, so after a logout the user is neither dealer nor agent.
     */
    fun getUserDetails() : UserModel.Data {

        val user = UserModel.Data()

        user.id = appPreferences.getStringValue(getString(R.string.id))
        user.name = appPreferences.getStringValue(getString(R.string.name))
        user.msisdn = appPreferences.getStringValue(getString(R.string.msisdn))
        user.idNumber = appPreferences.getStringValue(getString(R.string.id_number))
        user.email = appPreferences.getStringValue(getString(R.string.email))
        user.kraPin = appPreferences.getStringValue(getString(R.string.kra_pin))
        user.isDealer = appPreferences.getBooleanValue(getString(R.string.is_dealer), false)
        user.isAgent = appPreferences.getBooleanValue(getString(R.string.is_agent), false)
        user.commission = appPreferences.getFloatValue(getString(R.string.commission), 0f)

        return user
    }

    fun getUserToken() : String {
        return appPreferences.getStringValue(getString(R.string.user_token))
    }

    /**
     * The isShowing guards here and in dismissProgressDialog let callers show or dismiss twice
     * without stacking dialogs or failing.
     */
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

    fun cancelNotifications() {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        manager.cancelAll()
    }

    fun hideSoftKeyboard() {
        // Without a focused view there is no window token to hide the keyboard from, so the call
        // is skipped.
        if(currentFocus == null){
            return
        }
        val inputMethodManager : InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken,0)
    }

    fun getDeviceToken(): String {
        return appPreferences.getStringValue(getString(R.string.fcm_token))
    }

    fun userLoggedIn(): Boolean {
        return appPreferences.getBooleanValue(getString(R.string.user_logged_in), false)
    }

    /**
     * Wipes every stored value, including the tokens and the logged-in flag, then opens the splash
     * screen; CLEAR_TASK with NEW_TASK removes this and all other activities of the task, so back
     * cannot return to them. Failures are printed and otherwise ignored.
     */
    fun logOutUser() {
        try {
            appPreferences.clear()
            val intent = Intent(this, SplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (ex : Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Switches the field between masked and plain text and tints the icon to match. The test is an
     * exact match on TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, so any other inputType, such as one
     * that also carries TYPE_CLASS_TEXT, takes the else branch: the first tap on a field declared
     * as a text password reveals it, and the next tap hides it.
     */
    fun toggleVisibility(et: TextInputEditText, iv: ImageView) {
        if (et.inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            et.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
            et.transformationMethod = PasswordTransformationMethod.getInstance()
            iv.setTint(R.color.gray)
            // Changing the input type can move the cursor, so it is put back after the last
            // character; a null text skips this.
            et.text?.let { text ->
                et.setSelection(text.length)
            }
        } else {
            et.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            et.transformationMethod = HideReturnsTransformationMethod.getInstance()
            iv.setTint(R.color.dark_gray)
            et.text?.let {
                et.setSelection(it.length)
            }
        }
    }
}

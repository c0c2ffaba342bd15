/*
 * Drives the onboarding screens end to end under Robolectric against TestServer: login,
 * forgot-password, sign-up and the OTP screen itself. Each test opens an activity with open, types
 * into and clicks its views, then checks the result by the latest toast, by the text of the
 * message dialog, or by the next activity the screen started. The server answers off the main
 * thread, so started, messageShown and verify poll with TestServer.waitUntil instead of asserting
 * at once. The forgot-password and sign-up flows chain popUp, started and verify in that order,
 * and each screen's started Intent becomes the next screen's input.
 */
package com.welnolin.ibima.ui.screens.onboarding

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.welnolin.ibima.R
import com.welnolin.ibima.TestServer
import com.welnolin.ibima.core.AppPreferences
import com.welnolin.ibima.receivers.SMSReceiver
import com.welnolin.ibima.ui.screens.home.views.MainActivity
import com.welnolin.ibima.ui.screens.onboarding.views.LoginActivity
import com.welnolin.ibima.ui.screens.onboarding.views.OTPActivity
import com.welnolin.ibima.ui.screens.onboarding.views.PasswordActivity
import com.welnolin.ibima.ui.screens.onboarding.views.SignUpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/** Google Play services, which this machine lacks: the SMS Retriever starts as on a phone that has them. */
@Implements(SmsRetriever::class)
class RetrieverStarts {
    companion object {
        @JvmStatic
        @Implementation
        fun getClient(activity: Activity): SmsRetrieverClient = object : SmsRetrieverClient(activity.applicationContext) {
            override fun startSmsRetriever(): Task<Void> = Tasks.forResult(null)
            override fun startSmsUserConsent(sender: String?): Task<Void> = Tasks.forResult(null)
        }
    }
}

/**
 * Robolectric applies shadows only to instrumented classes, so the Play services phone package is
 * listed next to RetrieverStarts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RetrieverStarts::class], instrumentedPackages = ["com.google.android.gms.auth.api.phone"])
class OnboardingTest {
    /**
     * Taken from the same Robolectric application the activities run in, so the login state that
     * the screens write can be read back here.
     */
    private val app: Context = RuntimeEnvironment.getApplication()
    private val preferences = AppPreferences(app)

    @Before
    fun setUp() {
        // Each test starts from TestServer's reset data, so sign-ups and password changes from one
        // test do not reach another.
        TestServer.reset()
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so the returned screen
     * already shows its layout. intent is null for screens that need no extras.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * Only the latest toast is compared, so each call must come right after the action that should
     * raise it.
     */
    private fun toastIs(id: Int) = assertEquals(app.getString(id), ShadowToast.getTextOfLatestToast())

    /** The next screen the activity starts, once the server has answered. */
    private fun started(activity: Activity, type: Class<*>): Intent {
        // nextStartedActivity removes the intent from the shadow's queue, so the wait ends on the
        // first screen started since the last read.
        var next: Intent? = null
        TestServer.waitUntil { next = shadowOf(activity).nextStartedActivity; next != null }
        assertEquals(type.name, next!!.component!!.className)
        return next!!
    }

    /** Waits for the screen's message dialog to show the server's message. */
    private fun messageShown(message: String) = TestServer.waitUntil {
        // Only a dialog that is still showing counts. A dismissed dialog, or one without
        // R.id.message, gives null, which never equals the message, so polling continues.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.message)?.text?.toString() == message
    }

    /**
     * A fresh LoginActivity for every attempt, so each attempt starts with empty fields and the
     * toast or dialog checked next belongs to it.
     */
    private fun logIn(phone: String, password: String): LoginActivity = open(LoginActivity::class.java).apply {
        type(R.id.phoneNumberET, phone)
        type(R.id.passwordET, password)
        click(R.id.login)
    }

    /** Opens the phone-number popup from the login screen's link and continues with the number. */
    private fun popUp(login: Activity, link: Int, phone: String): Dialog {
        // The link shows a dialog and getLatestDialog picks it up. The number is entered at once,
        // and the dialog is returned so that callers can resubmit it through enter.
        login.click(link)
        return ShadowDialog.getLatestDialog().also { enter(it, phone) }
    }

    /**
     * The field text is replaced before each continue, so one popup can be tried again with a new
     * number.
     */
    private fun enter(popup: Dialog, phone: String) {
        popup.findViewById<EditText>(R.id.phoneNumberET).setText(phone)
        popup.findViewById<View>(R.id.continueBtn).performClick()
    }

    /** The OTP screen sends the code on opening; typing the code the stand-in made verifies it. */
    private fun verify(intent: Intent, msisdn: String, then: Class<*>): Intent {
        // The OTP is stored under the 254 form of the number: a popup entry of 0711000002 is
        // looked up as 254711000002. The screen must start then for the returned Intent.
        val otp = open(OTPActivity::class.java, intent)
        TestServer.waitUntil { TestServer.store.otps[msisdn] != null }
        otp.type(R.id.otpET, TestServer.store.otps[msisdn]!!)
        otp.click(R.id.verifyBtn)
        return started(otp, then)
    }

    @Test
    fun logInLandsOnHome() {
        // Each case gets a fresh login. The empty phone is checked first, then 07110000 (eight
        // digits, invalid), then a missing password. Last comes a wrong password, which reaches
        // the server and comes back as a dialog, not a toast.
        logIn("", "")
        toastIs(R.string.input_phone_number)
        logIn("07110000", "dealer1234")
        toastIs(R.string.input_valid_phone_number)
        logIn("0711000001", "")
        toastIs(R.string.input_password)
        logIn("0711000001", "agent1234")
        messageShown("Wrong phone number or password")

        // The 254 form of the number typed as 0711000001 above reaches the same account.
        val home = started(logIn("254711000001", "dealer1234"), MainActivity::class.java)
        // CLEAR_TASK removes the onboarding screens from the task, so home sits alone.
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(preferences.getBooleanValue(app.getString(R.string.user_logged_in)))
        // The token saved on the device must be the one the server holds for that user.
        assertEquals(TestServer.store.userByMsisdn("0711000001")!!.token, preferences.getStringValue(app.getString(R.string.user_token)))
    }

    @Test
    fun forgotPasswordSetsANewOne() {
        val login = open(LoginActivity::class.java)
        // An empty number, then 071100000 (nine digits), are refused in the popup before any
        // request. An unregistered number gets the server's message.
        val popup = popUp(login, R.id.forgotPassword, "")
        toastIs(R.string.input_phone_number)
        enter(popup, "071100000")
        toastIs(R.string.input_valid_phone_number)
        enter(popup, "0799999999")
        messageShown("No account uses this number, please sign up")

        // A second popup with a registered number. The login screen, not the popup, starts the OTP
        // screen, so started reads from login.
        popUp(login, R.id.forgotPassword, "0711000002")
        val password = open(PasswordActivity::class.java, verify(started(login, OTPActivity::class.java), "254711000002", PasswordActivity::class.java))
        // Submit checks in this order: empty new password, empty confirmation, too short ("abc"
        // gives passwords_must), then mismatch. Only when both fields hold agent5678 does the
        // screen go home.
        password.click(R.id.submitBtn)
        toastIs(R.string.input_password)
        password.type(R.id.newPasswordET, "abc")
        password.click(R.id.submitBtn)
        toastIs(R.string.confirm_password)
        password.type(R.id.confirmPasswordET, "abc")
        password.click(R.id.submitBtn)
        toastIs(R.string.passwords_must)
        password.type(R.id.newPasswordET, "agent5678")
        password.click(R.id.submitBtn)
        toastIs(R.string.passwords_do_not_match)
        password.type(R.id.confirmPasswordET, "agent5678")
        password.click(R.id.submitBtn)
        started(password, MainActivity::class.java)
        assertEquals("agent5678", TestServer.store.userByMsisdn("0711000002")!!.password)

        // Clearing the preferences drops the local login, so the next login proves that the server
        // took the new password.
        preferences.clear()
        started(logIn("0711000002", "agent5678"), MainActivity::class.java)
    }

    @Test
    fun newNumberSignsUpThroughTheOtpScreen() {
        val login = open(LoginActivity::class.java)
        // An unregistered number in the sign-up popup goes through the same OTP screen, which then
        // starts SignUpActivity.
        popUp(login, R.id.signUp, "0722333444")
        val signUp = open(SignUpActivity::class.java, verify(started(login, OTPActivity::class.java), "254722333444", SignUpActivity::class.java))
        // The sign-up form arrives with the verified number already filled in its 254 form.
        assertEquals("254722333444", signUp.findViewById<EditText>(R.id.phoneNumberET).text.toString())
        signUp.type(R.id.nameET, "Nina New")
        signUp.type(R.id.idNumberET, "30000001")
        signUp.type(R.id.emailET, "nina@ibima.test")
        signUp.type(R.id.passwordET, "nina1234")
        // The confirmation differs by one character, so the first submit stops at the mismatch
        // toast.
        signUp.type(R.id.confirmPasswordET, "nina12345")
        signUp.click(R.id.signUp)
        toastIs(R.string.passwords_do_not_match)
        signUp.type(R.id.confirmPasswordET, "nina1234")
        signUp.click(R.id.signUp)
        started(signUp, MainActivity::class.java)
        val user = TestServer.store.userByMsisdn("0722333444")!!
        assertEquals("Nina New" to "nina1234", user.name to user.password)
        // A user who signs up here is neither dealer nor agent.
        assertFalse(user.isDealer || user.isAgent)

        preferences.clear()
        started(logIn("0722333444", "nina1234"), MainActivity::class.java)
    }

    @Test
    fun otpScreenSendsResendsVerifiesAndReadsTheSms() {
        // What OkHttp logs goes to java.util.logging; the codes must not show there.
        val logged = mutableListOf<String>()
        // OkHttp writes through java.util.logging under this logger name, so a handler added here
        // sees every message it logs during the test.
        val okHttpLog = Logger.getLogger("okhttp3.OkHttpClient")
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { logged.add(record.message) }
            override fun flush() {}
            override fun close() {}
        }
        okHttpLog.addHandler(handler)
        // OTPActivity reads the number from this preference. The toast and the description below
        // show that it used it.
        preferences.setValue(app.getString(R.string.msisdn), "254711000001")
        // The controller is kept so that pause, resume and destroy can be driven later.
        val controller = Robolectric.buildActivity(OTPActivity::class.java).setup()
        val otp = controller.get()
        TestServer.waitUntil { ShadowToast.getTextOfLatestToast() == "A code has been sent to 254711000001" }
        assertTrue(otp.findViewById<TextView>(R.id.desc).text.contains("+254711000001"))

        // One second in, the countdown is running: the resend text shows it, and a click starts no
        // request, as the hidden progress dialog shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(otp.findViewById<TextView>(R.id.resendOtp).text.startsWith("Resend OTP in "))
        otp.click(R.id.resendOtp)
        assertFalse(otp.mProgressDialog.isShowing)
        // Sixty more seconds end the countdown. Clearing the stored OTPs first means the wait
        // below sees only the code from the resend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        TestServer.store.otps.clear()
        otp.click(R.id.resendOtp)
        TestServer.waitUntil { TestServer.store.otps["254711000001"] != null }
        val code = TestServer.store.otps["254711000001"]!!

        otp.click(R.id.verifyBtn)
        toastIs(R.string.input_otp)
        // A code that surely differs from the real one: 111111 when the real code is 000000,
        // otherwise 000000.
        otp.type(R.id.otpET, if (code == "000000") "111111" else "000000")
        otp.click(R.id.verifyBtn)
        messageShown("The code is wrong or has expired")

        // Away from the screen for a moment (a system dialog): the code still arrives.
        controller.pause().resume()
        // The SMS Retriever hands the SMS to the receiver OTPActivity registered; Play services hold SEND_PERMISSION.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SmsRetriever.SEND_PERMISSION)
        // The broadcast carries the real code in the SMS text. The screen fills the field from it
        // and verifies without a click, as the started PasswordActivity and the field text show.
        app.sendBroadcast(
            Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your iBima code is $code")
        )
        started(otp, PasswordActivity::class.java)
        assertEquals(code, otp.findViewById<TextView>(R.id.otpET).text.toString())
        // Destroying the screen must unregister its SMSReceiver.
        controller.destroy()
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers.any { it.broadcastReceiver is SMSReceiver })
        // The handler is removed before the check, so the captured list is final. No logged
        // message may contain the code.
        okHttpLog.removeHandler(handler)
        assertFalse(logged.any { code in it })
    }
}

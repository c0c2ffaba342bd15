/*
 * Drives the home screen: it shows the signed-in user's greeting and profile, role-dependent
 * shortcut tiles, a renewals bar chart, an unread-notifications dot and payment results that
 * arrive as local broadcasts. At creation it reads the cached user, asks the view models for fresh
 * user details and a renewals summary, lays out the tiles and registers LiveData observers. The
 * userData field is shared state: setUpView and the tile click handlers both read its dealer and
 * agent flags, and each successful user-details fetch replaces it and re-runs setUpView. The
 * payment receiver is registered in onStart and removed in onStop, so results are only shown while
 * the screen is visible.
 */
package com.welnolin.ibima.ui.screens.home.views

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.google.gson.Gson
import com.welnolin.ibima.R
import com.welnolin.ibima.base.BaseActivity
import com.welnolin.ibima.data.BaseResponse
import com.welnolin.ibima.databinding.ActivityMainBinding
import com.welnolin.ibima.ui.screens.UserModel
import com.welnolin.ibima.ui.screens.commission.views.CommissionActivity
import com.welnolin.ibima.ui.screens.home.viewmodel.HomeViewModel
import com.welnolin.ibima.ui.screens.incidents.views.IncidentsActivity
import com.welnolin.ibima.ui.screens.menu.views.AboutActivity
import com.welnolin.ibima.ui.screens.menu.views.ContactUsActivity
import com.welnolin.ibima.ui.screens.menu.views.DownloadsActivity
import com.welnolin.ibima.ui.screens.notifications.viewmodel.NotificationsViewModel
import com.welnolin.ibima.ui.screens.notifications.views.NotificationsActivity
import com.welnolin.ibima.ui.screens.onboarding.models.OnboardingModels
import com.welnolin.ibima.ui.screens.policies.viewmodel.PoliciesViewModel
import com.welnolin.ibima.ui.screens.policies.views.MyClientsActivity
import com.welnolin.ibima.ui.screens.policies.views.PaymentDialog
import com.welnolin.ibima.ui.screens.policies.views.PaymentDialogCallback
import com.welnolin.ibima.ui.screens.policies.views.PolicyTypesActivity
import com.welnolin.ibima.ui.screens.profile.views.ProfileActivity
import com.welnolin.ibima.ui.screens.quotation.views.QuotationActivity
import com.welnolin.ibima.ui.screens.recruits.views.RecruitsActivity
import com.welnolin.ibima.ui.screens.renewals.views.RenewalsActivity
import com.welnolin.ibima.ui.screens.reports.views.ReportsActivity
import com.welnolin.ibima.utils.extensions.toast
import java.util.Calendar

class MainActivity : BaseActivity() {
    private lateinit var binding: ActivityMainBinding
    /**
     * Starts as the cached user from getUserDetails() and is replaced on each successful fetch.
     * setUpView and the role checks in the click handlers unwrap its isDealer and isAgent with !!,
     * so both the object and both flags must be non-null whenever they run.
     */
    private var userData: UserModel.Data? = null
    /**
     * All three view models are scoped to this activity, so they keep their LiveData values across
     * configuration changes.
     */
    private val viewModel by viewModels<HomeViewModel>()
    private val policiesViewModel by viewModels<PoliciesViewModel>()
    private val notificationsViewModel by viewModels<NotificationsViewModel>()

    // Receives payment results pushed via FCM and shows them in a dialog
    private val messageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Expects a JSON string in the "data" extra. A null or missing description shows the
        // outcome without one.
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val gson = Gson()
                val data = intent.getStringExtra("data")
                val result: OnboardingModels.Response? =
                    gson.fromJson(data, OnboardingModels.Response::class.java)
                // Gson returns null for a null "data" extra. A null result, or any status other
                // than the success string, takes the unsuccessful branch.
                if (result?.status == getString(R.string.status_success)) {
                    // Reaching this branch means the equality check matched a non-null string, so
                    // result is smart-cast to non-null here.
                    showPaymentPopUp(getString(R.string.successful), result.description.orEmpty())
                } else {
                    showPaymentPopUp(getString(R.string.unsuccessful), result?.description.orEmpty())
                }
            } catch (e: Exception) {
                // Malformed JSON makes Gson throw. It is caught here, so no dialog appears for
                // that broadcast.
                e.printStackTrace()
            }
        }
    }

    /**
     * The order matters here. initViews must set userData before setUpView reads it. The observers
     * are attached after the requests start, and LiveData still hands them its latest value once
     * the activity is active.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        setUpView()
        setUpClicks()
        setUpLiveData()
    }

    /**
     * The picture is re-read on every resume, so a picture stored while another screen was in
     * front appears when the user returns.
     */
    override fun onResume() {
        super.onResume()
        try {
            // The preference holds the image as Base64 text. Bad Base64 throws, and so does a null
            // bitmap from undecodable bytes, because decodedImage is declared non-null. Both are
            // caught below, and the views keep their previous images.
            if (appPreferences.getStringValue(getString(R.string.pic)).isNullOrEmpty().not()) {
                val imageBytes: ByteArray =
                    Base64.decode(appPreferences.getStringValue(getString(R.string.pic)), Base64.DEFAULT)
                val decodedImage: Bitmap =
                    BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                binding.profilePicDrawer.setImageBitmap(decodedImage)
                binding.contentMain.profilePic.setImageBitmap(decodedImage)
            } else {
                // With no stored picture, the drawer and the main header get different placeholder
                // icons.
                binding.profilePicDrawer.setImageResource(R.mipmap.person_white)
                binding.contentMain.profilePic.setImageResource(R.mipmap.user_profile)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the cached user for an immediate layout, then starts the network fetches whose results
     * arrive through the observers in setUpLiveData.
     */
    private fun initViews() {
        userData = getUserDetails()
        viewModel.getUserDetails(getUserToken())
        policiesViewModel.getRenewalsSummary()
        binding.contentMain.swipeRefreshLayout.setColorSchemeColors(
            resources.getColor(R.color.secondary_color),
            resources.getColor(R.color.tertiary_color)
        )
        // Pulling to refresh repeats the startup requests. The spinner is then driven by the
        // Loading and result states the observers receive.
        binding.contentMain.swipeRefreshLayout.setOnRefreshListener {
            viewModel.getUserDetails(getUserToken())
            viewModel.getUserDetails(getUserToken())
            policiesViewModel.getRenewalsSummary()
        }
        viewModel.checkUserToken()
    }

    /**
     * Runs at creation and again after every successful user-details fetch. Each branch therefore
     * sets every image, padding, label and visibility itself, so a role change between fetches
     * leaves nothing behind from the other branch.
     */
    private fun setUpView() {
        // Users who are neither dealer nor agent get the commission tile relabelled as incidents
        // and the reports tile relabelled as quotation. The standalone quotation and incidents
        // tiles become INVISIBLE, which hides them but keeps their layout space.
        if (!userData?.isDealer!! && !userData?.isAgent!!) {
            binding.recruit.visibility = View.GONE
            binding.contentMain.commissionImg.setImageResource(R.mipmap.warning)
            binding.contentMain.commissionImg.setPadding(
                resources.getDimensionPixelSize(R.dimen.dp_25),
                resources.getDimensionPixelSize(R.dimen.dp_25),
                resources.getDimensionPixelSize(R.dimen.dp_25),
                resources.getDimensionPixelSize(R.dimen.dp_25)
            )
            binding.contentMain.commissionTV.text = getString(R.string.incidents)
            binding.contentMain.clientsTV.text = getString(R.string.my_policies)
            binding.contentMain.reportsImg.setImageResource(R.mipmap.calculator)
            binding.contentMain.reportsTV.text = getString(R.string.quotation)
            binding.contentMain.quotation.visibility = View.INVISIBLE
            binding.contentMain.incidents.visibility = View.INVISIBLE
        } else {
            binding.recruit.visibility = View.VISIBLE
            binding.contentMain.commissionImg.setImageResource(R.mipmap.discount_bag)
            binding.contentMain.commissionImg.setPadding(
                resources.getDimensionPixelSize(R.dimen.dp_22_5),
                resources.getDimensionPixelSize(R.dimen.dp_22_5),
                resources.getDimensionPixelSize(R.dimen.dp_22_5),
                resources.getDimensionPixelSize(R.dimen.dp_22_5)
            )
            binding.contentMain.commissionTV.text = getString(R.string.commission)
            binding.contentMain.clientsTV.text = getString(R.string.my_clients)
            binding.contentMain.reportsImg.setImageResource(R.mipmap.chart_up)
            binding.contentMain.reportsTV.text = getString(R.string.reports)
            binding.contentMain.quotation.visibility = View.VISIBLE
            binding.contentMain.incidents.visibility = View.VISIBLE
        }
        // Takes the first space-separated token of the name, so "X Y Z" gives "X". A null or empty
        // name leaves the greeting argument as "".
        var firstName = ""
        userData?.name?.apply {
            if (this.isNotEmpty()) {
                firstName = this.split(" ")[0]
            }
        }
        val c: Calendar = Calendar.getInstance()
        val timeOfTheDay: Int = c.get(Calendar.HOUR_OF_DAY)
        // Uses the device's local hour in 24-hour form: 0–11 is morning, 12–16 is afternoon, and
        // 17–23 falls to evening. For example, 16:59 has hour 16 and gets afternoon, while 17:00
        // gets evening.
        val greetingMessage: String = when (timeOfTheDay) {
            in 0..11 -> getString(R.string.good_morning_text)
            in 12..16 -> getString(R.string.good_afternoon_text)
            else -> getString(R.string.good_evening_text)
        }
        // Kotlin's toString() on a null value yields the text "null", and that is what these views
        // show when a field is missing.
        binding.nameTV.text = userData?.name.toString()
        binding.msisdnTV.text = userData?.msisdn.toString()
        // Each greeting string is a format pattern that takes the first name as its argument.
        binding.contentMain.greetingsTV.text = String.format(greetingMessage, firstName)
    }

    private fun setUpClicks() {
        binding.contentMain.menu.setOnClickListener {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }
        binding.contentMain.notifications.setOnClickListener {
            startActivity(Intent(this, NotificationsActivity::class.java))
        }
        binding.contentMain.myProfile.setOnClickListener {
            startActivity(Intent(this, ProfileActivity::class.java))
        }
        binding.contentMain.newPolicy.setOnClickListener {
            val intent = Intent(this, PolicyTypesActivity::class.java)
            intent.putExtra(getString(R.string.title), getString(R.string.new_policy))
            startActivity(intent)
        }
        binding.contentMain.myClients.setOnClickListener {
            startActivity(Intent(this, MyClientsActivity::class.java))
        }
        // This tile and the reports tile route by the same role test setUpView used for their
        // labels. Dealers and agents open commission or reports; everyone else opens incidents or
        // quotation.
        binding.contentMain.commission.setOnClickListener {
            if (userData?.isDealer!! || userData?.isAgent!!) {
                startActivity(Intent(this, CommissionActivity::class.java))
            } else {
                startActivity(Intent(this, IncidentsActivity::class.java))
            }
        }
        binding.contentMain.reports.setOnClickListener {
            if (userData?.isDealer!! || userData?.isAgent!!) {
                startActivity(Intent(this, ReportsActivity::class.java))
            } else {
                startActivity(Intent(this, QuotationActivity::class.java))
            }
        }
        // These two tiles only act for dealers and agents. For other users they are INVISIBLE, and
        // invisible views receive no clicks anyway.
        binding.contentMain.quotation.setOnClickListener {
            if (userData?.isDealer!! || userData?.isAgent!!) {
                val intent = Intent(this, PolicyTypesActivity::class.java)
                intent.putExtra(getString(R.string.title), getString(R.string.quotation))
                startActivity(intent)
            }
        }
        binding.contentMain.incidents.setOnClickListener {
            if (userData?.isDealer!! || userData?.isAgent!!) {
                startActivity(Intent(this, IncidentsActivity::class.java))
            }
        }
        binding.contentMain.chart.setOnClickListener {
            startActivity(Intent(this, RenewalsActivity::class.java))
        }
        // Drawer entries close the drawer before navigating, so it is shut when the user comes
        // back.
        binding.recruit.setOnClickListener {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            startActivity(Intent(this, RecruitsActivity::class.java))
        }
        binding.downloads.setOnClickListener {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            startActivity(Intent(this, DownloadsActivity::class.java))
        }
        binding.contactUs.setOnClickListener {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            startActivity(Intent(this, ContactUsActivity::class.java))
        }
        binding.share.setOnClickListener {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            // Sends a plain share intent with a MIME type and message from resources, wrapped in a
            // chooser so the user picks the target app.
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = getString(R.string.share_type)
            val shareBody = getString(R.string.share_message)
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
            startActivity(
                Intent.createChooser(
                    sharingIntent,
                    getString(R.string.share_app_with)
                )
            )
        }
        binding.about.setOnClickListener {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            startActivity(Intent(this, AboutActivity::class.java))
        }
        binding.logOut.setOnClickListener {
            logOutUser()
        }
    }

    /**
     * Both the user-details and the renewals observers drive the same refresh spinner. Whichever
     * request settles first hides it, even while the other is still loading.
     */
    private fun setUpLiveData() {
        viewModel.userDetailsResult.observe(this@MainActivity) {
            when (it) {
                is BaseResponse.Loading -> {
                    binding.contentMain.swipeRefreshLayout.isRefreshing = true
                }
                is BaseResponse.Success -> {
                    binding.contentMain.swipeRefreshLayout.isRefreshing = false
                    // Success replaces the shared user and lays the screen out again, so labels
                    // and click routing follow the fresh roles.
                    userData = it.data?.data
                    setUpView()
                }
                is BaseResponse.Error -> {
                    binding.contentMain.swipeRefreshLayout.isRefreshing = false
                    // Only an error whose message equals the unauthorized string logs the user
                    // out. Any other error just stops the spinner.
                    if (it.msg == getString(R.string.unauthorized)) {
                        logOutUser()
                    }
                }
                else -> {
                    binding.contentMain.swipeRefreshLayout.isRefreshing = false
                }
            }
        }
        // The dot is shown exactly when the unread list is non-empty.
        notificationsViewModel.unreadNotificationsData.observe(this) {
            if (it.isEmpty()) {
                binding.contentMain.notificationCircle.visibility = View.GONE
            } else {
                binding.contentMain.notificationCircle.visibility = View.VISIBLE
            }
        }
        policiesViewModel.renewalsSummaryResult.observe(this@MainActivity) {
            when (it) {
                is BaseResponse.Loading -> {
                    binding.contentMain.swipeRefreshLayout.isRefreshing = true
                }
                is BaseResponse.Success -> {
                    binding.contentMain.swipeRefreshLayout.isRefreshing = false
                    // The four labels line up with the BarEntry x-indices 0–3. For example, a
                    // lapsed count of 3 becomes BarEntry(3f, 0) under the lapsed label. All four
                    // counts are unwrapped with !!, so a successful response must carry every one
                    // of them.
                    val xVals = ArrayList<String>()
                    xVals.add(getString(R.string.lapsed_))
                    xVals.add(getString(R.string.today_))
                    xVals.add(getString(R.string.seven_days))
                    xVals.add(getString(R.string.thirty_days))
                    val yVals1 = ArrayList<BarEntry>()
                    yVals1.add(BarEntry(it.data?.data?.lapsed!!.toFloat(), 0))
                    yVals1.add(BarEntry(it.data?.data?.today!!.toFloat(), 1))
                    yVals1.add(BarEntry(it.data?.data?.thisWeek!!.toFloat(), 2))
                    yVals1.add(BarEntry(it.data?.data?.thisMonth!!.toFloat(), 3))
                    val set1 = BarDataSet(yVals1, "")
                    // Colours apply per bar in entry order: lapsed red, today orange, seven days
                    // green and thirty days blue.
                    set1.setColors(
                        intArrayOf(
                            resources.getColor(android.R.color.holo_red_dark),
                            resources.getColor(android.R.color.holo_orange_dark),
                            resources.getColor(android.R.color.holo_green_dark),
                            resources.getColor(android.R.color.holo_blue_dark)
                        )
                    )
                    // With highlighting off, a tap on a bar selects nothing. The chart's own click
                    // listener opens the renewals screen instead.
                    set1.setHighlightEnabled(false)
                    val data = BarData(xVals, set1)
                    binding.contentMain.chart.data = data
                    binding.contentMain.chart.setDescription(getString(R.string.renewals))
                    // Both axes animate over 2000 ms. invalidate() then redraws the chart with the
                    // new data.
                    binding.contentMain.chart.animateXY(2000, 2000)
                    binding.contentMain.chart.invalidate()
                }
                is BaseResponse.Error -> {
                    binding.contentMain.swipeRefreshLayout.isRefreshing = false
                    // A failed summary keeps whatever chart was drawn before and only shows a
                    // toast.
                    toast(getString(R.string.could_not_load_renewals))
                }
                else -> {}
            }
        }
    }

    /**
     * The receiver is paired with onStop, so it only listens while the screen is visible.
     * LocalBroadcastManager delivers only broadcasts sent within this app's process.
     */
    override fun onStart() {
        super.onStart()
        LocalBroadcastManager.getInstance(this).registerReceiver(
            messageReceiver,
            IntentFilter(
                getString(
                    R.string.fcm_action_message_received
                )
            )
        )
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver)
    }

    /**
     * Shows the outcome and description in a PaymentDialog. The callback body is empty, so the
     * status the dialog returns triggers nothing here.
     */
    private fun showPaymentPopUp(status: String, desc: String) {
        val dialog = PaymentDialog(this)
        dialog.displayDialog(status, desc, object : PaymentDialogCallback {
            override fun returnStatus(status: String) {

            }
        })
    }
}

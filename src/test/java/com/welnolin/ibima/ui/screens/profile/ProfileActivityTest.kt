/*
 * Checks the profile screen end to end under Robolectric. A logged-in home screen is built and its
 * binding is read by reflection, and the intent started by its profile tap is replayed into a
 * ProfileActivity, whose fields are compared to the stored account. The test then drives the
 * picture dialog to a camera intent and answers it with a small bitmap. It checks that a picture
 * value was saved in AppPreferences and that home shows the photo in both of its picture views
 * after a pause and resume.
 */
package com.welnolin.ibima.ui.screens.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import com.welnolin.ibima.R
import com.welnolin.ibima.TestServer
import com.welnolin.ibima.core.AppPreferences
import com.welnolin.ibima.databinding.ActivityMainBinding
import com.welnolin.ibima.databinding.ActivityProfileBinding
import com.welnolin.ibima.ui.screens.home.views.MainActivity
import com.welnolin.ibima.ui.screens.profile.views.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {

    @Test
    fun profileShowsTheStoredDetailsAndAChangedPictureShowsOnHome() {
        TestServer.reset()
        TestServer.logIn("0711000001")
        val homeController = Robolectric.buildActivity(MainActivity::class.java).setup()
        val home = ReflectionHelpers.getField<ActivityMainBinding>(homeController.get(), "binding")
        // The profile is opened only after home shows the account's name, so the tap below comes
        // once home's data has loaded.
        TestServer.waitUntil { home.nameTV.text.toString() == "Daniel Dealer" }
        home.contentMain.myProfile.performClick()
        // Robolectric records a started activity but does not launch it, so the intent is taken
        // from the shadow and built by hand on the next line.
        val profileIntent = shadowOf(homeController.get()).nextStartedActivity

        val activity = Robolectric.buildActivity(ProfileActivity::class.java, profileIntent).setup().get()
        val binding = ReflectionHelpers.getField<ActivityProfileBinding>(activity, "binding")
        assertEquals("Daniel Dealer", binding.nameET.text.toString())
        assertEquals("254711000001", binding.phoneNumberET.text.toString())
        assertEquals("dealer@ibima.test", binding.emailET.text.toString())
        assertEquals("10000001", binding.idNumberET.text.toString())
        assertEquals("A000000001D", binding.kraPINET.text.toString())

        binding.profilePic.performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.takePhoto).performClick()
        val camera = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // A width of 30 marks this photo, so the width checks at the end tie both home pictures to
        // this bitmap.
        val photo = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888)
        // The result comes back the way a camera returns its thumbnail when no output file is
        // given: as a Bitmap under the "data" extra.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, Intent().putExtra("data", photo))
        val context = RuntimeEnvironment.getApplication()
        assertTrue(AppPreferences(context).getStringValue(context.getString(R.string.pic)).isNotEmpty())

        // Pausing and resuming home stands in for coming back from the profile; the checks after
        // it need home to read the picture again on resume.
        homeController.pause().resume()
        assertEquals(30, (home.contentMain.profilePic.drawable as BitmapDrawable).bitmap.width)
        assertEquals(30, (home.profilePicDrawer.drawable as BitmapDrawable).bitmap.width)
    }
}

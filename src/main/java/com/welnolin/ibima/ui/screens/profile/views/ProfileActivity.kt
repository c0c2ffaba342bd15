/*
 * Lets the user see their stored details and change the profile picture by camera, by gallery or
 * by going back to the default. Both picture sources end in savePicture, which compresses the
 * bitmap to JPEG, stores it as Base64 in appPreferences and redraws it through showPicture, so
 * that preference is the only source the image view is drawn from. The result launchers are
 * registered while the activity is constructed, before onCreate, and are launched later from the
 * bottom sheet.
 */
package com.welnolin.ibima.ui.screens.profile.views

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welnolin.ibima.R
import com.welnolin.ibima.base.BaseActivity
import com.welnolin.ibima.databinding.ActivityProfileBinding

import java.io.ByteArrayOutputStream

/**
 * Shows the stored user details and profile picture. The picture is kept in preferences as Base64
 * under the pic key, which MainActivity reads on every resume.
 */
class ProfileActivity : BaseActivity() {
    private lateinit var binding: ActivityProfileBinding

    /**
     * Gives a small preview bitmap, or null when the user cancels, and then nothing is saved.
     */
    private val takePhoto = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        bitmap?.let { savePicture(it) }
    }

    /**
     * A null uri from a cancel, a stream that cannot be opened, or data BitmapFactory cannot
     * decode all end as null, so the stored picture stays as it was.
     */
    private val pickFromGallery = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { contentResolver.openInputStream(it)?.use { stream -> BitmapFactory.decodeStream(stream) } }
            ?.let { savePicture(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val user = getUserDetails()
        binding.nameET.text = user.name
        binding.phoneNumberET.text = user.msisdn
        binding.emailET.text = user.email
        binding.idNumberET.text = user.idNumber
        binding.kraPINET.text = user.kraPin
        showPicture()

        binding.back.setOnClickListener { onBackPressed() }
        binding.profilePic.setOnClickListener { choosePhoto() }
    }

    private fun choosePhoto() {
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(R.layout.photo_dialog)
        dialog.findViewById<View>(R.id.takePhoto)?.setOnClickListener {
            dialog.dismiss()
            takePhoto.launch(null)
        }
        dialog.findViewById<View>(R.id.pickFromGallery)?.setOnClickListener {
            dialog.dismiss()
            pickFromGallery.launch("image/*")
        }
        dialog.findViewById<View>(R.id.removePhoto)?.setOnClickListener {
            dialog.dismiss()
            // The picture is dropped from preferences and the view is redrawn from what is left
            // there.
            appPreferences.removeKey(getString(R.string.pic))
            showPicture()
        }
        dialog.show()
    }

    private fun savePicture(bitmap: Bitmap) {
        val bytes = ByteArrayOutputStream()
        // Quality 90 of 100 keeps the Base64 string in preferences smaller than lossless output
        // would.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes)
        appPreferences.setValue(getString(R.string.pic), Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT))
        showPicture()
    }

    private fun showPicture() {
        val pic = appPreferences.getStringValue(getString(R.string.pic))
        if (pic.isEmpty()) {
            binding.profilePic.setImageResource(R.mipmap.user_profile)
        } else {
            val imageBytes = Base64.decode(pic, Base64.DEFAULT)
            // decodeByteArray gives null for bytes that are not an image, which leaves the view
            // with no picture.
            binding.profilePic.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size))
        }
    }
}

/*
 * Collects feedback from a category radio group, a title field shown only for the "other"
 * category, and a details field. Every text change and category change re-runs checkSubmittable,
 * which tints the submit button and reports whether the form is complete; submit only reaches
 * FeedbackViewModel when it returns true. The activity observes the view model's feedback result,
 * showing a progress dialog while loading and a message dialog on success or error, and
 * acknowledging the success dialog leaves the screen. An overflow menu opens an email chooser
 * addressed to a fixed feedback address.
 */
package com.welnolin.ibima.ui.screens.menu.views

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import android.widget.RadioButton
import androidx.activity.viewModels
import com.welnolin.ibima.R
import com.welnolin.ibima.base.BaseActivity
import com.welnolin.ibima.data.BaseResponse
import com.welnolin.ibima.databinding.ActivityContactUsBinding
import com.welnolin.ibima.dialogs.Dialog
import com.welnolin.ibima.ui.screens.menu.viewmodel.FeedbackViewModel

class ContactUsActivity : BaseActivity() {
    lateinit var binding: ActivityContactUsBinding
    private val viewModel: FeedbackViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpViews()
        setUpClicks()
        setUpLiveData()
    }

    private fun setUpViews() {
        binding.title.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkSubmittable()
            }

        })
        binding.details.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkSubmittable()
            }

        })
    }

    private fun setUpLiveData() {
        // Every state other than Loading dismisses the progress dialog, including any state that
        // is not Success or Error.
        viewModel.getFeedbackResult().observe(this) {
            if (it is BaseResponse.Loading) {
                showProgressDialog()
            } else if (it is BaseResponse.Success) {
                dismissProgressDialog()
                // On success the server's message is shown, and any action the user takes on the
                // dialog closes this screen through onBackPressed.
                Dialog(this).displayDialog(it.data?.message.toString(), object : Dialog.DialogCallback {
                    override fun notifyAction(actionable: Boolean) {
                        onBackPressed()
                    }

                })
            } else if(it is BaseResponse.Error){
                dismissProgressDialog()
                // Errors pass no callback, so the user stays on the form and can submit again.
                Dialog(this).displayDialog(it.msg.toString(), null)
            }
            else{
                dismissProgressDialog()
            }
        }
    }

    private fun setUpClicks() {
        binding.back.setOnClickListener { onBackPressed() }
        binding.menu.setOnClickListener {
            val popupMenu = PopupMenu(this, binding.menu)
            popupMenu.menuInflater.inflate(R.menu.menu_contact_us, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener { item: MenuItem ->
                // Respond to menu item click.
                if (item.itemId == R.id.email) {
                    // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps,
                    // while the recipient travels in EXTRA_EMAIL.
                    val recipients = arrayOf("feedback@contact.example")
                    val emailIntent = Intent(Intent.ACTION_SENDTO)
                    emailIntent.data = Uri.parse("mailto:")
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients)
                    startActivity(Intent.createChooser(emailIntent, "Choose email client:"))
                }
                // Returning true marks every menu click as handled, including items other than
                // email.
                true
            }
            popupMenu.show()
        }
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.other) {
                binding.title.visibility = View.VISIBLE
            } else {
                // Clearing the title when leaving "other" keeps hidden title text from being sent
                // with another category.
                binding.title.setText("")
                binding.title.visibility = View.GONE
            }
            // The title rule depends on the selected category, so the form is re-checked after
            // each category change.
            checkSubmittable()
        }
        binding.submit.setOnClickListener {
            if(checkSubmittable()) {
                // The category is sent as the checked button's visible text rather than its id,
                // followed by the title and the details.
                viewModel.submitFeedback(findViewById<RadioButton>(binding.radioGroup.checkedRadioButtonId).text.toString(), binding.title.text.toString(), binding.details.text.toString())
            }

        }
    }

    /**
     * Returns true when the details exceed 10 characters and either the category is not "other" or
     * the title exceeds 2 characters. For example, 11-character details with "other" and a
     * 3-character title pass, while a 2-character title fails. The submit button is tinted primary
     * or gray to match the result, and any exception is printed and counts as not submittable.
     */
    fun checkSubmittable(): Boolean {
        try {
            if (binding.details.text.toString().length > 10 && binding.radioGroup.checkedRadioButtonId != R.id.other) {
                binding.submit.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.primary_color))
                return true
            } else if (binding.details.text.toString().length > 10 && binding.title.text.toString().length > 2 && binding.radioGroup.checkedRadioButtonId == R.id.other) {
                binding.submit.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.primary_color))
                return true
            } else {
                binding.submit.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.gray))
            }
        }
        catch (ex:Exception){
            ex.printStackTrace()
        }
        return false
    }
}

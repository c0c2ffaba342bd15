/*
 * Shows a modal message with an OK button, and optionally a cancel button and a custom OK label.
 * Both display methods inflate a new layout and replace the content view on every call. Each
 * button dismisses the dialog before reporting, sending true for OK and false for cancel. With no
 * callback, the buttons only close the dialog.
 */
package com.welnolin.ibima.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.welnolin.ibima.databinding.DialogBinding

open class Dialog(context: Context) :
    android.app.Dialog(context) {
    private lateinit var binding: DialogBinding

    fun displayDialog(message: String, callBack: DialogCallback? = null) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DialogBinding.inflate(inflater)
        setContentView(binding.root)
        binding.message.text = message
        binding.okay.setOnClickListener {
            dismiss()
            callBack?.notifyAction(true)
        }
        show()
    }

    fun displayDialogWithOptions(message: String, buttonAction: String,callBack: DialogCallback? = null) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DialogBinding.inflate(inflater)
        setContentView(binding.root)
        // Only this variant makes cancel visible; displayDialog leaves it as the layout defines
        // it.
        binding.cancel.visibility = View.VISIBLE
        binding.message.text = message
        binding.okay.text = buttonAction
        binding.cancel.setOnClickListener {
            dismiss()
            callBack?.notifyAction(false)
        }
        binding.okay.setOnClickListener {
            dismiss()
            callBack?.notifyAction(true)
        }
        show()
    }

    interface DialogCallback {
        fun notifyAction(actionable: Boolean)
    }
}

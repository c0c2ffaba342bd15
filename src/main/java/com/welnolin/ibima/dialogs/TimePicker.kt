/*
 * Shows a bottom-sheet time picker and reports the choice through a TimePickerCallback. Every
 * pickTime call inflates a new layout. Done dismisses the sheet and sends an HH:mm string, and
 * cancel dismisses it and calls notifyError.
 */
package com.welnolin.ibima.dialogs

import android.content.Context
import android.view.LayoutInflater
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welnolin.ibima.databinding.TimePickerDialogBinding

class TimePicker(context: Context) :
    BottomSheetDialog(context) {
    private lateinit var binding: TimePickerDialogBinding

    fun pickTime(callback: TimePickerCallback) {
        var time = ""
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = TimePickerDialogBinding.inflate(inflater)
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)

        binding.done.setOnClickListener {
            // Zero padding keeps the width fixed, so hour 9 and minute 5 give "09:05". The
            // picker's hour runs from 0 to 23, so the result reads as 24-hour time.
            val hour = String.format("%02d", binding.timePicker.hour)
            val minute = String.format("%02d", binding.timePicker.minute)
            time = "${hour}:${minute}"
            dismiss()
            callback.notifySuccess(time)
        }
        binding.cancel.setOnClickListener {
            dismiss()
            callback.notifyError()
        }
        show()
    }

    interface TimePickerCallback {
        fun notifySuccess(time: String)
        fun notifyError()
    }
}

/*
 * Shows a bottom-sheet calendar and hands the chosen date to a DatePickerCallback. Each pickDate
 * call inflates a fresh layout, applies any bounds given, starts the picker on 1 January 2000 and
 * wires OK and cancel. The sheet is dismissed before either callback runs: OK passes a formatted
 * date string and cancel calls notifyError.
 */
package com.welnolin.ibima.dialogs

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welnolin.ibima.databinding.DatePickerDialogBinding
import com.welnolin.ibima.utils.extensions.formatDateTime
import java.util.Calendar

class DatePicker(context: Context) :
    BottomSheetDialog(context) {
    private lateinit var binding: DatePickerDialogBinding

    fun pickDate(minDate: Long?, maxDate: Long?, callback: DatePickerCallback) {
        var date = ""
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DatePickerDialogBinding.inflate(inflater)
        setContentView(binding.root)
        // Outside taps do not close the sheet, which leaves the two buttons as the intended ways
        // out.
        setCanceledOnTouchOutside(false)
        // A null bound leaves the picker's own limit in place.
        if (maxDate != null) binding.datePicker.maxDate = maxDate
        if (minDate != null) binding.datePicker.minDate = minDate

        binding.datePicker.init(2000, Calendar.JANUARY, 1, null)

        binding.okay.setOnClickListener {
            // month is represented by a 0-based index which is why we are adding 1
            val month = (binding.datePicker.month + 1)
            Log.e(">>>>","${binding.datePicker.year} ${binding.datePicker.month} ${binding.datePicker.dayOfMonth}")
            Log.e(">>>>","${binding.datePicker.year} ${month} ${binding.datePicker.dayOfMonth}")
            // For 5 March 2024 this builds "2024-3-5", with no zero padding, which is the shape
            // the "yyyy-M-d" pattern below describes.
            val rawDate = "${binding.datePicker.year}-${month}-${binding.datePicker.dayOfMonth}"
            date = rawDate.formatDateTime("yyyy-M-d", "yyyy-MM-dd").toString()
            dismiss()
            callback.notifySuccess(date)
        }
        binding.cancel.setOnClickListener {
            dismiss()
            callback.notifyError()
        }
        show()
    }

    interface DatePickerCallback {
        fun notifySuccess(date: String)
        fun notifyError()
    }
}

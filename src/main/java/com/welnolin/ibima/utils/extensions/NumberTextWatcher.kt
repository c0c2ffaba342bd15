/*
 * Reformats an EditText's number as the user types by stripping commas, regrouping the whole part
 * and keeping everything from the first dot unchanged.
 */
package com.welnolin.ibima.utils.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps the whole part of the typed number grouped with thousands separators ("12500" shows as
 * "12,500"); readers strip the commas before parsing.
 */
class NumberTextWatcher(private val editText: EditText) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Commas are removed first, so text that is already grouped is regrouped from plain
        // digits.
        val plain = s.toString().replace(",", "")
        val wholePart = plain.substringBefore(".")
        // Typing "1234.5" gives a whole part of "1234" with ".5" added back unchanged after
        // formatNumber.
        val formatted = wholePart.formatNumber() + plain.substring(wholePart.length)
        // Skipping equal text keeps the cursor where the user left it when nothing changed.
        if (formatted != s.toString()) {
            // Removed while the text is replaced, so the change does not come back here.
            editText.removeTextChangedListener(this)
            editText.setText(formatted)
            // After a rewrite the cursor goes to the end of the text.
            editText.setSelection(formatted.length)
            editText.addTextChangedListener(this)
        }
    }
}

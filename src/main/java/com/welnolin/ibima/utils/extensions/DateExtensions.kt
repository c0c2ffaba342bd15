/*
 * Formats a Date as text with a caller-supplied SimpleDateFormat pattern in the device's default
 * locale, yielding null if a ParseException is caught.
 */
package com.welnolin.ibima.utils.extensions

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Date.formatDateTime(dateFormat: String): String? {
    val output = SimpleDateFormat(dateFormat, Locale.getDefault())
    try {
        return output.format(this)
    } catch (e: ParseException) {
        e.printStackTrace()
        return null
    }
}

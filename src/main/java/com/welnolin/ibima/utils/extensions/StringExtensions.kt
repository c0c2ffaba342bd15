/*
 * String helpers for email checks, date re-formatting, number grouping, yesterday checks and phone
 * numbers with a 254 prefix. formatDateTime and toDate read their input as UTC, and each helper
 * builds its own formatter on every call, so no state is shared.
 */
package com.welnolin.ibima.utils.extensions

import android.util.Patterns
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

/**
 * Reads the string as UTC with dateFormat and writes it with outputFormat in the device's default
 * time zone, so 12:00 read with "HH:mm" prints as 15:00 on a device at UTC+3.
 */
fun String.formatDateTime(dateFormat: String, outputFormat: String): String? {
    val inputFormatter = SimpleDateFormat(dateFormat)
    val outputFormatter = SimpleDateFormat(outputFormat)
    inputFormatter.timeZone = TimeZone.getTimeZone("UTC")

    // set default timezone
    try {
        val parsedDate: Date? = inputFormatter.parse(this)
        outputFormatter.timeZone = if (this.contains("Z") || this.contains("+") || this.contains("-")) {
            TimeZone.getDefault()
        } else {
            TimeZone.getDefault()
        }
        // The null-safe call yields null when parse returns no Date.
        return parsedDate?.let { outputFormatter.format(it) }
    } catch (e: ParseException) {
        e.printStackTrace()
        return null
    }
}

fun String.formatNumber(): String = try {
    this.toDouble().let { number ->
        DecimalFormat("#,##0", DecimalFormatSymbols(Locale.getDefault()))
            .run { format(number) }
    }
} catch (e: NumberFormatException) {
    this
}

/**
 * Keeps two decimals, so "1234.5" becomes "1,234.50".
 */
fun String.formatDecimalNumber(): String = try {
    this.toDouble().let { number ->
        DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.getDefault()))
            .run { format(number) }
    }
} catch (e: NumberFormatException) {
    this
}

/**
 * Locale.US makes month and day names match English text whatever the device locale; the value is
 * read as UTC, and null is returned when parsing fails.
 */
fun String.toDate(dateFormat: String): Date? {
    val input = SimpleDateFormat(dateFormat, Locale.US)
    input.timeZone = TimeZone.getTimeZone("UTC")
    try {
        return input.parse(this)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return null
}

/**
 * Year, month and day are compared, so the time of day plays no part; the match is the calendar
 * day before today in the device time zone.
 */
fun String.isYesterday(): Boolean {
    val sdf = SimpleDateFormat("yyyy-MM-dd")
    val now = Calendar.getInstance()
    // Date to Calendar
    val cdate = Calendar.getInstance()
    cdate.timeInMillis = sdf.parse(this).time
    // Stepping DAY_OF_MONTH back rolls across month and year ends, so 1 March becomes the last day
    // of February.
    now.add(Calendar.DAY_OF_MONTH, -1)
    return ((now.get(Calendar.YEAR) == cdate.get(Calendar.YEAR))
            && (now.get(Calendar.MONTH) == cdate.get(Calendar.MONTH)))
            && (now.get(Calendar.DAY_OF_MONTH) == cdate.get(Calendar.DAY_OF_MONTH))

}


/**
 * "0712345678" and "712345678" become "254712345678"; "+254712345678" loses its plus sign;
 * other input starting with a non-digit is returned as is.
 */
fun String.formatMsisdn(): String {
    if (this.isNotEmpty()) {
        // Rules are tried in order; "07" is too short for the first rule and starts with a digit,
        // so it reaches the else branch as "25407".
        return when {
            this[0] == '0' && this.length > 3 -> "254" + this.substring(1)
            this[0] == '+' && this.length > 3 -> this.substring(1)
            this.startsWith("254") && this.length > 3 -> this
            !this[0].isDigit() -> this
            else -> "254$this"
        }
    }
    return this
}

/*
 * Holds the compile-time constants shared across the app: the server base URL, contact details, a
 * search page size, the date and time format patterns used by views, and the name of the
 * preferences file that AppPreferences opens.
 */
package com.welnolin.ibima.core

object AppConstants {

    const val BASE_URL = "https://api.example:1027/api/"

    const val TERMS_URL = "https://docs.example:446/files/terms.pdf"
    const val DEFAULT_TIME = "HH:mm"

    const val EMAIL_ADDRESS = "contact@mail.example"
    const val IBIMA_PHONE_NUMBER = "+254700000000"

    const val SEARCH_LIMIT = 20

    /**
     * This is the same 24-hour pattern as DEFAULT_TIME, so 9:05 in the evening formats as 21:05
     * under either one.
     */
    const val TIME_PICKER_DATE_TIME = "HH:mm"

    //for views
    const val DATE_PICKER_DATE_TIME = "yyyy-M-d"
    const val PRETTY_DATE_TIME      = "EEEE, d MMMM HH:mm"
    const val DEFAULT_DATE          = "yyyy-MM-dd"
    const val PRETTY_DATE           = "dd MMMM yyyy"
    const val DAY_MONTH             = "dd MMM"
    const val PRETTY_SHORT_DATE     = "dd MMM yyyy"
    const val DEFAULT_DATE_TIME     = "yyyy-MM-dd HH:mm:ss"
    /**
     * The quoted Z is printed as a literal letter, so the pattern itself sets no time zone.
     */
    const val ZULU_TIME_FORMAT      = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    const val ZULU_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SS'Z'"
    const val DATE_YEAR_MONTH       = "yyyy-MM"
    const val DAY                   = "MMMM d"
    const val MONTH                 = "M"
    const val PRETTY_MONTH          = "MMMM"
    const val MONTH_YEAR            = "MMMM yyyy"

    //internal constants
    const val SHARED_PREFERENCES = "ibima"


}

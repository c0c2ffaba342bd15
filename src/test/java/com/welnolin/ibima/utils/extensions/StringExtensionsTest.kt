/*
 * Checks that formatMsisdn turns a number typed with a leading 0, with no prefix or with a plus
 * sign into the 254 form, keeps that form unchanged, and returns non-numeric text and the empty
 * string as given.
 */
package com.welnolin.ibima.utils.extensions

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StringExtensionsTest {

    @Test
    fun phoneNumbersAsTypedBecomeTheInternationalForm() {
        assertEquals("254712345678", "0712345678".formatMsisdn())
        assertEquals("254712345678", "254712345678".formatMsisdn())
        assertEquals("254712345678", "712345678".formatMsisdn())
        assertEquals("254712345678", "+254712345678".formatMsisdn())
        assertEquals("Successful", "Successful".formatMsisdn())
        assertEquals("", "".formatMsisdn())
    }
}

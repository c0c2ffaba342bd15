/*
 * Receives the formatted phone number after PhoneNumberDialog accepts input.
 */
package com.welnolin.ibima.ui.screens.onboarding.views

interface PhoneNumberDialogCallback {
    fun returnMsisdn(msisdn: String)
}

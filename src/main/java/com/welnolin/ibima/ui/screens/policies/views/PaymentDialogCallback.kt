/*
 * Receives the status text returned when the payment sheet is continued.
 */
package com.welnolin.ibima.ui.screens.policies.views

interface PaymentDialogCallback {
    fun returnStatus(status: String)
}

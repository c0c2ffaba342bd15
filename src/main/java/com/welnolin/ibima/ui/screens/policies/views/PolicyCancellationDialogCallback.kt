/*
 * Receives the typed reason when the cancellation sheet is confirmed.
 */
package com.welnolin.ibima.ui.screens.policies.views

interface PolicyCancellationDialogCallback {
    fun returnReason(cancellationReason: String)
}

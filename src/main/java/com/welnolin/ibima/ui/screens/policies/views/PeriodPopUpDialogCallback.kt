/*
 * Receives the confirmed period, tonnage and seating capacity from the period sheet.
 */
package com.welnolin.ibima.ui.screens.policies.views

import com.welnolin.ibima.ui.screens.policies.models.PolicyModels

interface PeriodPopUpDialogCallback {
    fun returnPeriod(period: PolicyModels.Periods, tonnage: String, seatingCapacity: String)
}

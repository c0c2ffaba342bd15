/*
 * Every check returns early without sending anything, so only a successful retrieval whose text
 * holds a six-digit code produces a local broadcast.
 */
package com.welnolin.ibima.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Takes the SMS Retriever's broadcast and hands the 6-digit code it finds in the message on to
 * OTPActivity as the local "NEW_MESSAGE" broadcast with the code in the "otp" extra.
 */
class SMSReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) {
            return
        }
        val extras = intent.extras ?: return
        // The status must be a Status object. A missing or differently typed value ends the call
        // just as a failed status does.
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
        if (status.statusCode != CommonStatusCodes.SUCCESS) {
            return
        }
        val message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
        // The word boundaries reject longer digit runs. "code 482913." gives 482913, while
        // "1234567" gives no match and nothing is sent. When several runs qualify, the first one
        // wins.
        val otp = Regex("\\b\\d{6}\\b").find(message)?.value ?: return
        val otpIntent = Intent("NEW_MESSAGE")
        otpIntent.putExtra("otp", otp)
        LocalBroadcastManager.getInstance(context).sendBroadcast(otpIntent)
    }
}

/*
 * Handles SmsRetriever broadcasts for the SMS User Consent flow. On a successful retrieval, it
 * takes the consent intent from the extras and launches it through the caller's activity result
 * launcher, which then receives the user's decision.
 */
package com.zenlano.parklane.login.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsVerificationReceiver(
    private val smsBack: ManagedActivityResultLauncher<Intent, ActivityResult>
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Broadcasts with any other action, or with a null intent, are ignored.
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
            val extras = intent.extras
            // The safe cast turns a missing or non-Status extra into null, which then fails the
            // success check, as a timeout status also does.
            val smsRetrieverStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
            if (smsRetrieverStatus?.statusCode == CommonStatusCodes.SUCCESS) {
                // Get consent intent
                val consentIntent: Intent? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The class-typed getParcelable is used from Android 13 on.
                    extras?.getParcelable(
                        SmsRetriever.EXTRA_CONSENT_INTENT,
                        Intent::class.java
                    )
                } else {
                    extras?.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT)
                }
                // Start activity to show consent dialog to user
                consentIntent?.let { smsBack.launch(it) }
            }
        }
    }
}

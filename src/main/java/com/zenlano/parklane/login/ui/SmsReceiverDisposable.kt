/*
 * Cleanup for a Compose DisposableEffect: when the effect leaves composition, this unregisters the
 * given broadcast receiver from the given context.
 */
package com.zenlano.parklane.login.ui

import android.content.BroadcastReceiver
import android.content.Context
import androidx.compose.runtime.DisposableEffectResult

class SmsReceiverDisposable(
    private val context: Context,
    private val smsVerificationReceiver: BroadcastReceiver
) : DisposableEffectResult {
    override fun dispose() =
        context.unregisterReceiver(smsVerificationReceiver)
}

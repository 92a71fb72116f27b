/*
 * Handles the end of a coupon exchange. On success it returns perkId to the calling screen and
 * closes this one. Otherwise it raises the error flag.
 */
package com.zenlano.parklane.event.view

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.MutableState
import com.zenlano.parklane.api.model.result.ActivitySignUpResult

class ExchangeResultAction(
    private val result: ActivitySignUpResult,
    private val activity: EventSignUpResultActivity,
    private val showExchangeError: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        if (result.isSuccessExchangeUTKCoupon)
        {
            Intent().apply {
                putExtra("perkId", result.perkId)
            }.also {
                // The result must be set before slideOutBottom so the caller receives perkId when
                // this screen closes.
                activity.setResult(Activity.RESULT_OK, it)
                activity.slideOutBottom(true)
            }
            return
        }

        // Reached only when the exchange failed. The Compose state change lets the UI show the
        // error.
        showExchangeError.value = true
    }
}

/*
 * Press handler for the coupon button with three outcomes: it ignores the press while the button
 * is disabled, opens the confirm bottom sheet for a logged-in user, and otherwise opens the login
 * screen for a result.
 */
package com.zenlano.parklane.coupon.view

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import com.zenlano.parklane.login.view.LoginActivity

class PressGotoLogin(
    private val activity: CouponInfoActivity,
    private val btnEnableDelegate: MutableState<Boolean>,
    private val isLoginDelegate: State<Boolean>,
    private val showConfirmBottomSheetDelegate: MutableState<Boolean>,
    private val gotoLogin: ManagedActivityResultLauncher<Intent, ActivityResult>
) : suspend (PressGestureScope, Offset) -> Unit {
    override suspend fun invoke(scope: PressGestureScope, offset: Offset) {
        // While this flag is false, the press is dropped without any feedback.
        if (btnEnableDelegate.value) {
            if (isLoginDelegate.value) {
                showConfirmBottomSheetDelegate.value = true
            } else {
                // Launching through the result launcher delivers the login outcome to the callback
                // registered for gotoLogin.
                gotoLogin.launch(LoginActivity.getIntent(activity))
                // The slide-in call runs right after the launch, with false passed through
                // unchanged.
                activity.slideInBottom(false)
            }
        }
    }
}

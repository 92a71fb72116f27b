package com.zenlano.parklane.coupon.view

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Detects press gestures for the coupon info surface.
 */
class CouponInfoTapGestures(
    activity: CouponInfoActivity,
    btnEnable: MutableState<Boolean>,
    isLogin: State<Boolean>,
    showConfirmBottomSheet: MutableState<Boolean>,
    gotoLogin: ManagedActivityResultLauncher<Intent, ActivityResult>
) : suspend (PointerInputScope) -> Unit {
    private val activity = activity
    private val btnEnable = btnEnable
    private val isLogin = isLogin
    private val showConfirmBottomSheet = showConfirmBottomSheet
    private val gotoLogin = gotoLogin

    override suspend fun invoke(scope: PointerInputScope) {
        // Only onPress is given, so every press, not only completed taps, goes to
        // PressGotoLogin. Runs until the pointerInput block is cancelled, and the action is
        // built once per invoke.
        scope.detectTapGestures(
            onPress = PressGotoLogin(
                activity = activity,
                btnEnableDelegate = btnEnable,
                isLoginDelegate = isLogin,
                showConfirmBottomSheetDelegate = showConfirmBottomSheet,
                gotoLogin = gotoLogin,
            )
        )
    }
}

/*
 * Links a coupon tooltip balloon to a shared Boolean state. When the balloon is dismissed, the
 * dismiss listener reports that the tooltip was shown and clears the flag. A flag-keyed effect
 * then shows the balloon above its anchor or dismisses it to match the flag.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.skydoves.balloon.compose.BalloonWindow

@Composable
fun CouponTooltipsContent(
    balloonWindow: BalloonWindow,
    couponTooltipsShowedAction: () -> Unit,
    showCouponTooltips: MutableState<Boolean>
) {
    val tooltipDismissAction = remember(couponTooltipsShowedAction) {
        TooltipDismissAction(couponTooltipsShowedAction, showCouponTooltips)
    }

    balloonWindow.setOnBalloonDismissListener(tooltipDismissAction)

    val tooltipVisibilityEffect = remember(balloonWindow) {
        TooltipVisibilityEffect(balloonWindow, showCouponTooltips)
    }

    // The flag is the key, so the visibility effect restarts on every change, for example true to
    // false dismisses the window.
    LaunchedEffect(showCouponTooltips.value, tooltipVisibilityEffect)
}

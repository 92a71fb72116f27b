/*
 * A LaunchedEffect block that reads the tooltip flag once per launch. When the flag is true, it
 * shows the balloon aligned above its anchor. When the flag is false, it dismisses the balloon.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.runtime.MutableState
import com.skydoves.balloon.compose.BalloonWindow
import kotlinx.coroutines.CoroutineScope

class TooltipVisibilityEffect(
    private val balloonWindow: BalloonWindow,
    private val showCouponTooltips: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        if (showCouponTooltips.value) {
            balloonWindow.showAlignTop()
        } else {
            balloonWindow.dismiss()
        }
    }
}

package com.zenlano.parklane.event.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.skydoves.balloon.compose.BalloonWindow

/**
 * The component that holds the [showOverloadTipState]
 * (true) = show Overload tip
 * (false) = hide Overload tip
 */
internal class OverloadTipBalloon(
    private val showOverloadTipState: MutableState<Boolean>
) : @Composable (BalloonWindow) -> Unit {
    @Composable
    override fun invoke(balloonWindow: BalloonWindow) {
        // Hide overload tip when balloon popup is closed manually.
        balloonWindow.apply {
            // This setter runs on every recomposition. Because remember has no keys, the same
            // listener instance is passed each time.
            setOnBalloonDismissListener(remember { HideOverloadTipOnDismiss(showOverloadTipState) })
        }

        // Show or hide the overload tip whenever its state changes.
        val overloadTipEffectJob = remember(balloonWindow) {
            // Keyed on balloonWindow, so a new window gets its own effect instead of reusing one
            // bound to the old window.
            OverloadTipEffect(balloonWindow, showOverloadTipState)
        }
        // When the state value changes, the running effect is cancelled and restarted, which shows
        // or dismisses the balloon.
        LaunchedEffect(showOverloadTipState.value, overloadTipEffectJob)
    }
}

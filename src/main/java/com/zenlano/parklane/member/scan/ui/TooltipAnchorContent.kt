/*
 * Composable anchor for a balloon tooltip that keeps the window and the shared showTooltips flag
 * in sync in both directions. A tap on the info icon sets the flag. Each change of the flag
 * restarts an effect that shows or dismisses the balloon. When the balloon is dismissed, its
 * listener clears the flag again.
 */
package com.zenlano.parklane.member.scan.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenlano.parklane.R
import com.skydoves.balloon.compose.BalloonWindow

class TooltipAnchorContent(
    private val giftCanGet: Boolean,
    private val showTooltips: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(balloonWindow: BalloonWindow) {
        // The icon, and with it the only tap path here that opens the tooltip, exists only when
        // giftCanGet is true.
        if (giftCanGet) {
            Image(
                painter = painterResource(R.drawable.icon_24_info),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .pointerInput(Unit) {
                        TooltipTapDetector(showTooltips).run { detect() }
                    }
            )
        }
        // remember keeps one listener instance across recompositions, so the same object is
        // re-registered each time.
        balloonWindow.setOnBalloonDismissListener(remember { DismissTooltipAction(showTooltips) })

        // Keyed on the flag's value, so the effect runs again on every change between true and
        // false.
        LaunchedEffect(showTooltips.value) {
            ShowOrDismissTooltip(balloonWindow, showTooltips).update()
        }
    }
}

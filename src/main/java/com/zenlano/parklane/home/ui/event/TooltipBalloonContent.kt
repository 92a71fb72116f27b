/*
 * Shows or dismisses a balloon tooltip based on state, and sends the balloon's dismiss event to
 * showTooltipAction through a listener that is remembered for each callback.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import com.skydoves.balloon.compose.BalloonWindow

@Composable
fun TooltipBalloonContent(
    balloonWindow: BalloonWindow,
    showTooltipAction: () -> Unit,
    showTooltip: Boolean,
    showedTooltip: Boolean
) {
    val onDismissListener = remember(showTooltipAction) {
        TooltipDismissAction(showTooltipAction)
    }
    balloonWindow.setOnBalloonDismissListener(onDismissListener)

    // The effect is keyed only on showTooltip, so a change to showedTooltip by itself does not
    // rerun this show-or-dismiss choice.
    LaunchedEffect(showTooltip) {
        when{
            !showedTooltip && showTooltip -> {
                balloonWindow.showAlignBottom()
            }
            else -> {
                balloonWindow.dismiss()
            }
        }
    }
}

/*
 * Shows the checked-in balloon above its anchor whenever the shared flag turns true, and resets
 * that flag when the balloon is dismissed.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.skydoves.balloon.compose.BalloonWindow

fun CheckedInTooltipsBalloonContent(
    showCheckedInTooltips: MutableState<Boolean>
): @Composable (BalloonWindow) -> Unit = { balloonWindow ->
    // Hiding the balloon resets the flag so it can be shown again later
    balloonWindow.setOnBalloonDismissListener {
        showCheckedInTooltips.value = false
    }

    val showCheckedInTooltips2 = showCheckedInTooltips.value

    LaunchedEffect(showCheckedInTooltips2) {
        if (showCheckedInTooltips.value) {
            balloonWindow.showAlignTop()
        }
    }
}

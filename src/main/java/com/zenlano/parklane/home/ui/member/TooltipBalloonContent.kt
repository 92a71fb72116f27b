/*
 * Draws an info icon that drives a balloon tooltip through a shared Boolean state. Tapping sets
 * the state true; a LaunchedEffect keyed on the state shows or dismisses the balloon, and a
 * dismissal coming from the balloon itself writes false back so state and balloon stay in step.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.zenlano.parklane.R
import com.skydoves.balloon.compose.BalloonWindow

class TooltipBalloonContent(
    private val showUpGradeTooltip: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(
        balloonWindow: BalloonWindow
    ) {
        Image(
            painter = painterResource(id = R.drawable.icon_24_info),
            contentDescription = null,
            modifier = Modifier
                .clickable {
                    showUpGradeTooltip.value = true
                }
        )

        balloonWindow.setOnBalloonDismissListener {
            showUpGradeTooltip.value = false
        }

        // Re-runs only when the value changes, so repeated taps while the balloon is shown do
        // nothing.
        LaunchedEffect(key1 = showUpGradeTooltip.value) {
            if (showUpGradeTooltip.value) {
                balloonWindow.showAlignTop()
            } else {
                balloonWindow.dismiss()
            }
        }
    }
}

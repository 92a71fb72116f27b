/*
 * Info icon for a Balloon tooltip, driven by a shared MutableState. A click sets the state to
 * true, and a LaunchedEffect shows or dismisses the balloon whenever the state changes.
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

class KeepGradeTooltipContent(private val showKeepGradeTooltip: MutableState<Boolean>) :
    @Composable (BalloonWindow) -> Unit {
    @Composable
    override fun invoke(balloonWindow: BalloonWindow) {
        Image(
            painter = painterResource(R.drawable.icon_24_info),
            contentDescription = null,
            modifier = Modifier.clickable {
                showKeepGradeTooltip.value = true
            })
        // The listener writes false back when the balloon closes by itself. Without it the state
        // would stay true, and the next click would not change the effect key.
        balloonWindow.setOnBalloonDismissListener {
            showKeepGradeTooltip.value = false
        }
        // Because the effect is keyed on the boolean, it reruns only when the value flips.
        // showAlignTop places the balloon above the icon.
        LaunchedEffect(key1 = showKeepGradeTooltip.value) {
            if (showKeepGradeTooltip.value) {
                balloonWindow.showAlignTop()
            } else {
                balloonWindow.dismiss()
            }
        }
    }
}

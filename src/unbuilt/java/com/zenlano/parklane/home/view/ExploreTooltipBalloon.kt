/*
 * Ties a tooltip balloon to a shared show flag: the flag decides whether the balloon is shown
 * above its anchor or dismissed, and any dismissal clears the flag.
 */
package com.zenlano.parklane.home.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

import com.skydoves.balloon.compose.BalloonWindow

@Composable
internal fun ExploreTooltipBalloon(
    balloonWindow: BalloonWindow,
    showExploreToolTips: MutableState<Boolean>
) {
    // Registered on every recomposition; writing false here keeps the flag in sync when the user
    // dismisses the balloon.
    balloonWindow.setOnBalloonDismissListener {
        HomeActivity.setShowExploreToolTips(showExploreToolTips, false)
    }

    val show = HomeActivity.isShowExploreToolTips(showExploreToolTips)
    // Keyed on the flag read during composition, so the effect reruns only when it changes, and
    // the flag is read again when the effect runs.
    LaunchedEffect(show) {
        if (HomeActivity.isShowExploreToolTips(showExploreToolTips)) {
            balloonWindow.showAlignTop()
        } else {
            balloonWindow.dismiss()
        }
    }
}

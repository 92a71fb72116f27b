package com.zenlano.parklane.coupon.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.skydoves.balloon.compose.BalloonWindow
import kotlinx.coroutines.CoroutineScope

// Shows the filter tooltip below its anchor only while it is requested and has not been seen yet.
suspend fun CoroutineScope.updateTooltipBalloon(
    balloonWindow: BalloonWindow,
    showedTooltip: State<Boolean>,
    showTooltip: MutableState<Boolean>
) {
    // Once showedTooltip is true, every call dismisses, even while showTooltip stays true.
    if (showedTooltip.value.not() && showTooltip.value) {
        balloonWindow.showAlignBottom()
    } else {
        balloonWindow.dismiss()
    }
}

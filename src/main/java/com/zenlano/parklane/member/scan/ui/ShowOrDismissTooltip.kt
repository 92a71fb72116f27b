/*
 * Brings a balloon window in line with the shared flag: it shows the balloon above its anchor when
 * the flag is true and dismisses it otherwise.
 */
package com.zenlano.parklane.member.scan.ui

import androidx.compose.runtime.MutableState
import com.skydoves.balloon.compose.BalloonWindow

class ShowOrDismissTooltip(
    private val balloonWindow: BalloonWindow,
    private val showTooltips: MutableState<Boolean>,
) {
    fun update() {
        if (showTooltips.value) balloonWindow.showAlignTop()
        else balloonWindow.dismiss()
    }
}

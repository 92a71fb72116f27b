/*
 * Shows the balloon aligned below its anchor while the flag is true and dismisses it otherwise.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.runtime.MutableState

import com.skydoves.balloon.compose.BalloonWindow

internal suspend fun showCanceledTooltipsEffect(
    it: BalloonWindow,
    showCanceledTooltipsDelegate: MutableState<Boolean>
) {
    if (showCanceledTooltipsDelegate.value) it.showAlignBottom() else it.dismiss()
}

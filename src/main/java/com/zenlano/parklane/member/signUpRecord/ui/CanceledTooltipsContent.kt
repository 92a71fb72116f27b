/*
 * Supplies the anchor content for a balloon tooltip and keeps the balloon window's visibility in
 * step with a shared boolean state.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

import com.skydoves.balloon.compose.BalloonWindow

internal class CanceledTooltipsContent(private val showCanceledTooltipsDelegate: MutableState<Boolean>) :
    @Composable (BalloonWindow) -> Unit {
    @Composable override fun invoke(balloon: BalloonWindow) {
        balloon.setOnBalloonDismissListener(HideCanceledTooltips(showCanceledTooltipsDelegate))
        // Keying on the flag's value restarts the effect on every change, so the balloon is shown
        // or dismissed to match.
        LaunchedEffect(showCanceledTooltipsDelegate.value) {
            showCanceledTooltipsEffect(balloon, showCanceledTooltipsDelegate)
        }
    }
}

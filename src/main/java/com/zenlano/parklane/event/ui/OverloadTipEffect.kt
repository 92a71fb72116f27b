package com.zenlano.parklane.event.ui

import androidx.compose.runtime.MutableState
import com.skydoves.balloon.compose.BalloonWindow
import kotlinx.coroutines.CoroutineScope

/**
 * Effect that shows the tip below its anchor or dismisses it, depending on the tip state.
 */
internal class OverloadTipEffect(
    private val balloonWindow: BalloonWindow,
    private val showOverloadTipState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    /**
     * This runs on first launch and again after every key change. A false value, including the
     * initial one, calls dismiss.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (showOverloadTipState.value) {
            balloonWindow.showAlignBottom()
        } else {
            balloonWindow.dismiss()
        }
    }

}

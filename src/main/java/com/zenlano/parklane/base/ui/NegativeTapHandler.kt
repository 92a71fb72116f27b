/*
 * onTap callback that ignores the tap offset and dismisses through the negative action.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class NegativeTapHandler(
    private val negativeAction: () -> Unit,
    private val showState: MutableState<Boolean>,
) : (Offset) -> Unit {
    override fun invoke(sold: Offset) {
        // The state is cleared first, so the action already sees showState as false.
        showState.value = false
        negativeAction()
    }
}

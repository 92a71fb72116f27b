/*
 * Click handler that hides the date bottom sheet by setting its shared visibility flag to false.
 */
package com.zenlano.parklane.event.view

import androidx.compose.runtime.MutableState

internal class CloseDateSheetClick(
    private val showDateBottomSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDateBottomSheet.value = false
    }
}

/*
 * Shows or hides the chooser bottom sheet by writing the requested visibility into Compose state
 * that the caller shares.
 */
package com.zenlano.parklane.home.view

import androidx.compose.runtime.MutableState

class ChooserBottomSheetToggle(
    private val showChooserBottomSheetState: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        showChooserBottomSheetState.value = visible
    }
}

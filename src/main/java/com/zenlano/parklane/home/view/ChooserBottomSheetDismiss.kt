/*
 * Callback that hides the chooser bottom sheet by clearing its shared visibility flag.
 */
package com.zenlano.parklane.home.view

import androidx.compose.runtime.MutableState

class ChooserBottomSheetDismiss(private val showChooserBottomSheet: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showChooserBottomSheet.value = false
    }
}

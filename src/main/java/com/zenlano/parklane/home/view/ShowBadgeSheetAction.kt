/*
 * Callback that opens the badge bottom sheet by setting its shared visibility state to true.
 */
package com.zenlano.parklane.home.view

import androidx.compose.runtime.MutableState

class ShowBadgeSheetAction(private val showBadgeBottomSheet: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showBadgeBottomSheet.value = true
    }
}

/*
 * Click action that first sets the sheet visibility state to false, then runs the caller's close
 * callback.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.runtime.MutableState

class CloseSheetAction(
    private val closeAction: () -> Unit,
    private val showBottomSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showBottomSheet.value = false
        closeAction()
    }
}

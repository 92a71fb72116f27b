/*
 * Opens the date bottom sheet by setting its shared visibility flag true.
 */
package com.zenlano.parklane.event.view

import androidx.compose.runtime.MutableState

fun showDateSheet(showDateBottomSheet: MutableState<Boolean>) {
    showDateBottomSheet.value = true
}

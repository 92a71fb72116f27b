/*
 * Sets showFilter to true as soon as a press lands in the pointer area, before any release or tap
 * completes.
 */
package com.zenlano.parklane.coupon.view

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectSecondaryFilterTaps(showFilter: MutableState<Boolean>) {
    detectTapGestures(
        onPress = {
            showFilter.value = true
        }
    )
}

package com.zenlano.parklane.coupon.view

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

// Opens the filter as soon as the filter area is pressed.
suspend fun PointerInputScope.detectFilterTaps(showFilter: MutableState<Boolean>) {
    // Fires on press-down, before release; nothing here ever sets the flag back to false.
    detectTapGestures(
        onPress = {
            showFilter.value = true
        }
    )
}

package com.zenlano.parklane.member.setting.view

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState

// Once the content is scrollable, clicking is allowed only after scrolling to the end.
internal fun checkCanClickedOnScroll(scrollState: ScrollState, canClicked: MutableState<Boolean>) {
    // Once true this returns early, so scrolling back up never clears it.
    if (canClicked.value) {
        return
    }
    // Content that can't scroll leaves the flag as it was.
    if (scrollState.maxValue == 0) return
    if (scrollState.value == scrollState.maxValue) {
        canClicked.value = true
    } else {
        canClicked.value = false
    }
}

package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

private class CustomerVoucherTap(
    private val onVoucherClick: () -> Unit
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // onPress fires on touch down, so even a touch that turns into a drag calls
        // onVoucherClick.
        scope.detectTapGestures(onPress = {
            onVoucherClick()
        })
    }
}

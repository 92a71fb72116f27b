/*
 * Builds a pointer-input block that calls the callback from onPress, so it runs at touch-down
 * rather than on release.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

fun mapFloatBtnTapHandler(onMapFloatBtnClick: () -> Unit): suspend PointerInputScope.() -> Unit = {
    detectTapGestures(onPress = {
        onMapFloatBtnClick()
    })
}

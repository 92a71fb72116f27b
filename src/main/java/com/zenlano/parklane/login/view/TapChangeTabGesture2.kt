package com.zenlano.parklane.login.view

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/** Pointer input block that changes the OOBE tab when the element is tapped. */
suspend fun PointerInputScope.detectTabTap2(activity: OOBEActivity) {
    // detectTapGestures keeps handling taps until this pointer input scope is cancelled.
    detectTapGestures(onTap = OobeTapChangeTab2(activity))
}

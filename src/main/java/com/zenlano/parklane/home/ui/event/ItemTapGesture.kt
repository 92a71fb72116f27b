/*
 * Runs a tap detector in the pointer-input scope and calls onItemClicked on every tap, whatever
 * its position.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectItemTap(onItemClicked: () -> Unit){
    detectTapGestures{onItemClicked()}
}

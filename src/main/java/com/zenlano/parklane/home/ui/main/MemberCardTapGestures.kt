/*
 * Calls the supplied callback as soon as a pointer press starts, through onPress, rather than
 * after a completed tap.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class MemberCardTapGestures(
    private val showMemberCard: () -> Unit
) {
    suspend fun invoke(pin: PointerInputScope) {
        pin.detectTapGestures(
            onPress = { showMemberCard() }
        )
    }
}

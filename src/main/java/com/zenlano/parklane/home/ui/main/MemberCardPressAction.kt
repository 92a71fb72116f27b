/*
 * A tap-gesture press handler that ignores the press scope and offset and calls showMemberCard as
 * soon as a press begins.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset

class MemberCardPressAction(
    private val showMemberCard: () -> Unit
) : suspend (PressGestureScope, Offset) -> Unit {
    override suspend fun invoke(pressGestureScope: PressGestureScope, offset: Offset) {
        showMemberCard()
    }
}

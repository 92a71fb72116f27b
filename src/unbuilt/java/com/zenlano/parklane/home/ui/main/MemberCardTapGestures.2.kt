/*
 * A pointer-input block that runs detectTapGestures with only onPress set, so each press calls
 * showMemberCard through MemberCardPressAction.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class MemberCardTapGestures(
    private val showMemberCard: () -> Unit
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(it: PointerInputScope) {
        it.detectTapGestures(onPress = MemberCardPressAction(showMemberCard))
    }
}

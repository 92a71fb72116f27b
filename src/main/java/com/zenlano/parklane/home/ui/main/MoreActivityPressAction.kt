/*
 * Adapts a no-argument action to a suspending press-handler signature, ignoring the press scope
 * and offset.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset

class MoreActivityPressAction(
    private val moreActivityAction: () -> Unit
) {
    suspend operator fun invoke(scope: PressGestureScope, offset: Offset) {
        moreActivityAction.invoke()
    }
}

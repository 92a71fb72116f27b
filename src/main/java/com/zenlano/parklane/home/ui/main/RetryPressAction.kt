/*
 * Adapts a retry callback to a suspending press-handler signature, leaving the scope and offset
 * arguments unused.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset

class RetryPressAction(
    private val retryAction: () -> Unit
) {
    suspend operator fun invoke(scope: PressGestureScope, offset: Offset) {
        retryAction.invoke()
    }
}

/*
 * Wraps a close callback so that otherAlpha is set to 0 before the callback runs.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.runtime.MutableFloatState

class CloseAction(
    private val closeAction: () -> Unit,
    private val otherAlpha: MutableFloatState
) : () -> Unit{
    override fun invoke() {
        otherAlpha.floatValue = 0f
        closeAction()
    }

}

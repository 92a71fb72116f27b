/*
 * Tap callback that ignores the tap position and only runs the supplied cancel action.
 */
package com.zenlano.parklane.member.scan.ui

import androidx.compose.ui.geometry.Offset

class DismissOnTapAction(private val cancelAction: () -> Unit) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        cancelAction()
    }
}

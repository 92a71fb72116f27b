/*
 * Turns a tap handler's Offset call into a plain back callback, ignoring position.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.ui.geometry.Offset

class BackTapAction(private val backAction: () -> Unit) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        backAction.invoke()
    }
}

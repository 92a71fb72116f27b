/*
 * Runs the back action on a tap and ignores the tap's offset.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.ui.geometry.Offset

internal class TapBackHandler(private val backAction: () -> Unit) : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        backAction()
    }
}

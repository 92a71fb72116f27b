/*
 * Handles a tap by calling the stored callback and ignoring where the tap landed.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.ui.geometry.Offset

internal class TapCallback(private val gotoActivityInfo: () -> Unit) :
    Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        gotoActivityInfo()
    }
}

/*
 * Accepts a tap offset and ignores it.
 */
package com.zenlano.parklane.member.scan.ui

import androidx.compose.ui.geometry.Offset

class ScanCodeGiftCardOffsetLambda : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        //DO NOTHING
    }
}

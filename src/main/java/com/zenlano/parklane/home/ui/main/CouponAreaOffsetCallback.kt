/*
 * Turns a no-argument click action into an Offset callback and ignores the offset.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.geometry.Offset

internal class CouponAreaOffsetCallback(private val onClick: () -> Unit) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onClick()
    }
}

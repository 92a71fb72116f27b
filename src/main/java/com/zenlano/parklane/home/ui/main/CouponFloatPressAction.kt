/*
 * A tap-gesture press handler that ignores the press scope and offset and calls the coupon float
 * click callback as soon as a press begins.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset

class CouponFloatPressAction(
    private val onCouponFloatBtnClick: () -> Unit
) : suspend (PressGestureScope, Offset) -> Unit {
    override suspend fun invoke(pressGestureScope: PressGestureScope, offset: Offset) {
        onCouponFloatBtnClick()
    }
}

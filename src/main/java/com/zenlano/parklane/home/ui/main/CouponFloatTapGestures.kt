/*
 * A pointer-input block that runs detectTapGestures with only onPress set, so each press on the
 * coupon float button calls the click callback.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class CouponFloatTapGestures(
    private val onCouponFloatBtnClick: () -> Unit
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(it: PointerInputScope) {
        it.detectTapGestures(onPress = CouponFloatPressAction(onCouponFloatBtnClick))
    }
}

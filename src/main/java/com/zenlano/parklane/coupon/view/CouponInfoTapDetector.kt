/*
 * Each press, detected at touch-down rather than on release, slides the coupon info activity out
 * at the bottom.
 */
package com.zenlano.parklane.coupon.view

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.detectCouponInfoTaps(activity: CouponInfoActivity) {
    detectTapGestures(
        onPress = {
            activity.slideOutBottom(true)
        }
    )
}

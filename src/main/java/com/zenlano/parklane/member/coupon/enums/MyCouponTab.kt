package com.zenlano.parklane.member.coupon.enums

import androidx.annotation.StringRes
import com.zenlano.parklane.R
import com.zenlano.parklane.util.ResourceUtil

/**
 * Tabs of my coupons; typeValue is the API's CouponListStatus.
 */
enum class MyCouponTab(val typeValue: Int, @StringRes val strRes: Int) {
    CAN_BE_USED(0, R.string.coupon_can_be_used),
    EXPIRED_OR_USED(1, R.string.coupon_used_or_expired);

    val typeName: String get() = ResourceUtil.getString(strRes)
}

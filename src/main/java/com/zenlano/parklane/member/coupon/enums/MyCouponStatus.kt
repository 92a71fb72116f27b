package com.zenlano.parklane.member.coupon.enums

/**
 * State of one of my coupons; type is the API's couponStatus.
 */
enum class MyCouponStatus(val type: Int) {
    USABLE(0),
    EXPIRED_IN_14_DAYS(1),
    INEFFECTIVE(2),
    USED(3),
    EXPIRED(4);

    companion object {
        fun getValue(value: Int) = values().find { it.type == value }
    }
}

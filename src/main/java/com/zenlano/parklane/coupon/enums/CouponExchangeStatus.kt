package com.zenlano.parklane.coupon.enums

/**
 * Whether a perk can be exchanged; code is the API's perkExchangeStatus.
 */
enum class CouponExchangeStatus(val code: Int) {
    CAN_EXCHANGE(0),
    NOT_LOGIN(1),
    NOT_START(2),
    OUT_OF_STOCK(3),
    UP_TO_SELF_LIMIT(4),
    NOT_FIT_QUALIFICATION(5),
}

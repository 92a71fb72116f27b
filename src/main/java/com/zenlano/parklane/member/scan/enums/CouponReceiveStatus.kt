package com.zenlano.parklane.member.scan.enums

/**
 * State of a coupon gift; statusCode is the API's couponReceiveStatus.
 */
enum class CouponReceiveStatus(val statusCode: Int) {
    CanGet(0),
    AlreadySent(1),
    Ineffective(2),
    ExpiredIn14Days(3);

    companion object {
        fun getStatusByValue(value: Int) = values().find { it.statusCode == value }
    }
}

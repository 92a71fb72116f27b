package com.zenlano.parklane.member.scan.enums

/**
 * Kinds of gift a scan or sign-up hands out; typeCode is the API's giftType.
 */
enum class GiftType(val typeCode: Int) {
    Coupon(0),
    Point(1),
    Voucher(2);

    companion object {
        fun getTypeByValue(value: Int) = values().find { it.typeCode == value }
    }
}

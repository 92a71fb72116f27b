package com.zenlano.parklane.member.coupon.enums

/**
 * How a coupon is redeemed; code is the API's redeemType.
 */
enum class RedeemType(val code: String) {
    CLICK("C"),
    BARCODE("B");

    companion object {
        fun getValue(value: String) = values().find { it.code == value }
    }
}

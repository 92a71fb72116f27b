package com.zenlano.parklane.member.point.enums

/**
 * Direction of a point or voucher record; type is the API's trans type.
 */
enum class TransType(val type: String) {
    Plus("+"),
    Minus("-"),
}

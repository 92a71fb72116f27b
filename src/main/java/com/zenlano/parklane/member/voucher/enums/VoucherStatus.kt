package com.zenlano.parklane.member.voucher.enums

/**
 * State of a voucher; type is the API's voucherStatus.
 */
enum class VoucherStatus(val type: Int) {
    USABLE(0),
    EXPIRED_IN_14_DAYS(1),
    INEFFECTIVE(2),
}

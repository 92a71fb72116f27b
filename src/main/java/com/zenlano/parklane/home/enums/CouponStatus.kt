package com.zenlano.parklane.home.enums

/**
 * A perk's perkStatus as sent by the API.
 */
enum class CouponStatus(val code: Int) {
    CanGet(0),
    ExchangedFinished(1),
    NotStartYet(2),
}

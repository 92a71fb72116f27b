package com.zenlano.parklane.member.notification.enums

/**
 * Why a notification was sent; value is the API's notifySourceType. Unknown values read as the
 * first entry.
 */
enum class NotifySourceType(val value: Int) {
    GradeUpgrade(0),
    GradeRetention(1),
    GradeDowngrade(2),
    GetBirthdayCouponAndEGift(3),
    NewTier(4),
    PersonalGift(5),
    RandomGift(6),
    AnniversaryGifts(7),
    CouponReminder(8),
    PointExpired(9),
    ReferralExpiry(10);

    companion object {
        fun getTypeByValue(value: Int) = values().find { it.value == value } ?: GradeUpgrade
    }
}

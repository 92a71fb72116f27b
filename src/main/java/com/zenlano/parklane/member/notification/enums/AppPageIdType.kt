/*
 * Maps the API's appPageId numbers to in-app destinations. getTypeByValue returns null for an
 * unknown number, with no fallback entry, so callers must handle null.
 */
package com.zenlano.parklane.member.notification.enums

/**
 * The in-app page a notification opens; value is the API's appPageId.
 */
enum class AppPageIdType(val value: Int) {
    NON(0),
    INDEX(1),
    UPGRADE(2),
    KEEP_GRADE(3),
    MEMBER(4),
    ACTIVITY(5),
    BIRTHDAY(6),
    EVENT_LIST(7),
    SHOP(8),
    SHOP_INFO(9),
    POINT_EXPIRED(10),
    GET_POINT(11),
    MY_TICKET_LIST(12),
    MY_BARCODE_QR_CODE(13),
    COUPON_CONTENT(14),
    COUPON_LIST(15),
    PERK_LIST(16),
    ACTIVITY_TICKET(17);

    companion object {
        fun getTypeByValue(value: Int) = values().find { it.value == value }
    }
}

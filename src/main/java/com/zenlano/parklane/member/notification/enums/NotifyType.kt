package com.zenlano.parklane.member.notification.enums

/**
 * Notification centre tabs; value is the API's notifyType.
 */
enum class NotifyType(val value: Int) {
    ACTIVITY(0),
    SYSTEM(1),
    BRAND(2);

    companion object {
        fun getTypeByValue(value: Int) = values().find { it.value == value }
    }
}

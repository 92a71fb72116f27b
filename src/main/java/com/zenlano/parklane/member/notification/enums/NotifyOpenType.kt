package com.zenlano.parklane.member.notification.enums

/**
 * What opening a notification does; value is the API's notifyOpenType. Unknown values open as NON.
 */
enum class NotifyOpenType(val value: Int) {
    NON(0),
    NOTIFICATION_CONTENT(1),
    APP_PAGE(2),
    CONNECT(3);

    companion object {
        fun getTypeByValue(value: Int) = values().find { it.value == value } ?: NON
    }
}

package com.zenlano.parklane.event.enums

/**
 * Whether a session can be signed up for; value is the API's sessionSignUpStatus.
 */
enum class SessionSignUpStatusType(val value: Int) {
    AVAILABLE(0),
    FULL(1),
    OVER_LOAD(2),
    ENDED(3),
    NOT_STARTED(4);

    companion object {
        fun getTypeByValue(value: Int) = values().find { it.value == value }
    }
}

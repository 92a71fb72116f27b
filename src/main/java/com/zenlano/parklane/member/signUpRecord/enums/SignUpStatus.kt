package com.zenlano.parklane.member.signUpRecord.enums

/**
 * State of a sign-up; code is the API's customerSessionSignUpStatus.
 */
enum class SignUpStatus(val code: Int) {
    WILL_START_SOON(0),
    FINISHED(1),
    CANCEL(2);

    companion object {
        fun getValue(value: Int) = values().find { it.code == value }
    }
}

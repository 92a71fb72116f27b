package com.zenlano.parklane.member.signUpRecord.enums

import com.zenlano.parklane.R

/**
 * State of a sign-up; code is the API's customerSessionSignUpStatus, maskText the string resource
 * id (as text) of the overlay shown on a past record.
 */
enum class SignUpStatus(val code: Int, val maskText: String? = null) {
    WILL_START_SOON(0),
    FINISHED(1, R.string.finished.toString()),
    CANCEL(2, R.string.canceled.toString());

    companion object {
        fun getValue(value: Int) = values().find { it.code == value }
    }
}

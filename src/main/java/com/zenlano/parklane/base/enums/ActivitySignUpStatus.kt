package com.zenlano.parklane.base.enums

/** The API's activitySignUpStatus codes. */
enum class ActivitySignUpStatus(val code: Int) {
    NotYet(0), Open(1), CountDown(2), Close(3)
}

package com.zenlano.parklane.base.enums

/** Which page the activity list is asked for. */
enum class ActivityPageType(val code: Int) {
    HomePage(1)
}

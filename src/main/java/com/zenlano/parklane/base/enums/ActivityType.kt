package com.zenlano.parklane.base.enums

/** The API's activityType codes (read by ActivityTypeAdapter). */
enum class ActivityType(val code: Int) {
    General(0), SignUp(1), ScanCode(2), WebView(3);

    companion object {
        fun getTypeByValue(value: Int) = entries.find { it.code == value }
    }
}

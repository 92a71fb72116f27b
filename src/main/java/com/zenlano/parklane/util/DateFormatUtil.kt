package com.zenlano.parklane.util

object DateFormatUtil {
    /** Remaining milliseconds as "mm:ss". */
    fun updateTime(millis: Long) = Extension.millisToDate(millis, "mm:ss")
}

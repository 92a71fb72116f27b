package com.zenlano.parklane.util

object DateFormatUtil {
    /** Remaining milliseconds as "mm:ss". */
    fun updateTime(millis: Long) = "%02d:%02d".format(millis / 60000, (millis / 1000) % 60)
}

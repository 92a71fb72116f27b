package com.zenlano.parklane.member.scan.enums

/**
 * State of a point gift; statusCode is the API's pointReceiveStatus.
 */
enum class PointReceiveStatus(val statusCode: Int) {
    CanGet(0),
    AlreadySent(1);

    companion object {
        fun getStatusByValue(value: Int) = values().find { it.statusCode == value }
    }
}

package com.zenlano.parklane.member.scan.enums

/**
 * What a scanned code leads to; typeCode is the API's scanType.
 */
enum class ScanCodeType(val typeCode: Int) {
    WebViewInSide(1),
    WebViewOutSide(2),
    DeppLink(3),
    GetGifts(4);

    companion object {
        fun getTypeByValue(value: Int) = values().find { it.typeCode == value }
    }
}

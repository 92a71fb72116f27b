package com.zenlano.parklane.member.scan.enums

import androidx.annotation.StringRes
import com.zenlano.parklane.R

/**
 * What the scanner is opened for; value travels in the SCAN_TYPE extra.
 */
enum class ScanType(val value: Int, @StringRes val typeName: Int) {
    Explore(0, R.string.scan_explore),
    Invoice(1, R.string.scan_invoice),
    WriteOff(2, R.string.check_in),
    Activate(3, R.string.activate_now),
}

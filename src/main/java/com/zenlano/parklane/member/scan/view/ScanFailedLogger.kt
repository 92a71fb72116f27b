/*
 * Logs scan failure messages at debug level under tag pkl, and a null message prints literally.
 */
package com.zenlano.parklane.member.scan.view

import android.util.Log

internal object ScanFailedLogger : (String?) -> Unit {
    override fun invoke(errorMsg: String?) {
        Log.d("pkl", "ScanQrCodeActivity View scanFailedEvent errorMsg: $errorMsg")
    }
}

/*
 * Sets RESULT_OK on the activity first, then calls its slideOutBottom with true.
 */
package com.zenlano.parklane.member.scan.view

import android.app.Activity

internal class SetResultAndExit(val activity: ScanQrCodeActivity) : Function0<Unit> {
    override fun invoke() {
        activity.setResult(Activity.RESULT_OK)
        activity.slideOutBottom(true)
    }
}

/*
 * When invoked, starts PointActivity from the scan activity, then calls slideInRight with false.
 */
package com.zenlano.parklane.member.scan.view

import com.zenlano.parklane.member.point.view.PointActivity

class OpenPointAction(
    private val activity: ScanQrCodeActivity
) : () -> Unit {

    override fun invoke() {

        val i = PointActivity.getIntent(activity)
        activity.startActivity(i)
        activity.slideInRight(false)
    }
}

/*
 * Close handler: sets the activity result to RESULT_OK, then calls slideOutRight(true) on the
 * activity.
 */
package com.zenlano.parklane.member.signUpRecord.view

import android.app.Activity

internal class CloseWithResult(
    private val activity: SignUpRecordListActivity,
) : () -> Unit {
    override fun invoke() {
        activity.setResult(Activity.RESULT_OK)
        activity.slideOutRight(true)
    }
}

/*
 * Reports RESULT_CANCELED to the caller first, then calls the activity's slideOutBottom with true.
 */
package com.zenlano.parklane.member.setting.view

import android.app.Activity

internal class CloseAction(
    private val activity: DeleteAccountActivity
) : () -> Unit {
    override fun invoke() {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.slideOutBottom(true)
    }
}

/*
 * Sets RESULT_OK on the sign-up record screen first, then calls its slideOutRight with true.
 */
package com.zenlano.parklane.member.signUpRecord.view

import android.app.Activity

internal class CloseWithResultAction(private val activity: SignUpRecordInfoActivity) : () -> Unit {
    override fun invoke() {
        activity.apply {
            setResult(Activity.RESULT_OK)
            slideOutRight(true)
        }
    }
}

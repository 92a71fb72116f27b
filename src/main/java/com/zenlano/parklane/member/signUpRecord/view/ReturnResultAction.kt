/*
 * Sets RESULT_OK on the given CheckInResultActivity, then calls its slideOutRight with true.
 */
package com.zenlano.parklane.member.signUpRecord.view

import android.app.Activity.RESULT_OK

internal class ReturnResultAction(private val activity: CheckInResultActivity): () -> Unit {
    override fun invoke() {
        activity.setResult(RESULT_OK)
        activity.slideOutRight(true)
    }
}

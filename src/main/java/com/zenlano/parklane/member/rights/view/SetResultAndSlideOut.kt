/*
 * Sets RESULT_OK on the activity first, then calls its slideOutRight with true.
 */
package com.zenlano.parklane.member.rights.view

import android.app.Activity

class SetResultAndSlideOut(private val activity: MemberRightsActivity) : () -> Unit {
    override fun invoke() {
        activity.run {
            setResult(Activity.RESULT_OK)
            slideOutRight(true)
        }
    }
}

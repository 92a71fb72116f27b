/*
 * Reports RESULT_OK with a ROUTE extra of NEWS_PAGE to the activity's caller, setting the result
 * before calling slideOutRight(true) on the activity.
 */
package com.zenlano.parklane.member.signUpRecord.view

import android.app.Activity
import android.content.Intent

class FinishWithNewsRouteAction(
    private val activity: SignUpRecordListActivity
) : () -> Unit {
    override fun invoke() {
        activity.setResult(
            Activity.RESULT_OK,
            Intent().putExtra(
                "ROUTE",
                "NEWS_PAGE"
            )
        )
        activity.slideOutRight(true)
    }
}

/*
 * Takes a record id, opens the sign-up record info screen through the caller's result launcher,
 * then plays the slide-in-right transition.
 */
package com.zenlano.parklane.home.view

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.zenlano.parklane.member.signUpRecord.view.SignUpRecordInfoActivity

internal class OpenSignUpRecordInfo(
    private val activity: HomeActivity,
    private val gotoMemberFunc: ManagedActivityResultLauncher<Intent, ActivityResult>
) : (Int) -> Unit {
    override fun invoke(recordId: Int) {
        // Any result returns to the callback the launcher was registered with.
        gotoMemberFunc.launch(SignUpRecordInfoActivity.getIntent(activity, recordId))
        activity.slideInRight(false)
    }
}

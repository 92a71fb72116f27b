/*
 * Opens the sign-up detail screen for an id through a Compose-managed result launcher, so the
 * callback registered with that launcher receives the screen's ActivityResult. It then calls
 * slideInRight(false).
 */
package com.zenlano.parklane.member.signUpRecord.view

import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

internal class SignUpInfoLauncher(
    private val activity: SignUpRecordListActivity,
    private val gotoInfo: ManagedActivityResultLauncher<Intent, ActivityResult>,
) : Function1<Int, Unit> {
    override fun invoke(signUpId: Int) {
        val intent = SignUpRecordInfoActivity.getIntent(activity, signUpId)
        gotoInfo.launch(intent)
        activity.slideInRight(false)
    }
}

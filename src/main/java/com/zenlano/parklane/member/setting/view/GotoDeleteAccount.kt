/*
 * Opens the delete-account screen through the result launcher, so its outcome returns to the
 * launcher's callback, then calls the activity's slide-in-bottom transition with false.
 */
package com.zenlano.parklane.member.setting.view

import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

internal class GotoDeleteAccount(
    private val gotoDelete: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val activity: SettingActivity
) : () -> kotlin.Unit {
    override fun invoke() {
        gotoDelete.launch(DeleteAccountActivity.getIntent(activity))
        activity.slideInBottom(false)
    }
}

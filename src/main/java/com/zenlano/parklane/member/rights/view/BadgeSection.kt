/*
 * Shows the badge detail view inside an animated visibility scope whenever a badge is set in
 * state. Its back action clears the visibility flag. Its activate action either launches card
 * activation through the result launcher or raises the login-required dialog.
 */
package com.zenlano.parklane.member.rights.view

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zenlano.parklane.activateCard.view.ActivateCardActivity
import com.zenlano.parklane.api.model.result.AdditionalBadge
import com.zenlano.parklane.member.rights.ui.BadgeInfo

class BadgeSection(
    private val badgeInfo: State<AdditionalBadge?>,
    private val isLogin: State<Boolean>,
    private val activity: MemberRightsActivity,
    private val activate: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val showBadgeInfo: MutableState<Boolean>,
    private val showNeedLoginDialog: MutableState<Boolean>
) {
    @Composable
    fun Content(scope: AnimatedVisibilityScope) {
        scope.run {
            // The badge view exists only while the badge state is non-null; setting it to null
            // removes it.
            badgeInfo.value?.let {
                BadgeInfo(
                    badge = it,
                    backAction = { showBadgeInfo.value = false },
                    activateAction = {
                        if (isLogin.value) {
                            val intent = ActivateCardActivity.getIntent(activity)
                            activate.launch(intent)
                            activity.slideInBottom(false)
                        } else {
                            showNeedLoginDialog.value = true
                        }
                    }
                )
            }
        }
    }
}

/*
 * Chooses the step after an animation ends: an unanswered analytics choice is asked first, then an
 * unanswered screenshot choice, and the login check runs only once neither value is null.
 */
package com.zenlano.parklane.login.view

import android.animation.Animator
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class AnalyticsAnimationEndListener(
    private val activity: LaunchActivity,
    private val allowAnalytics: State<Boolean?>,
    private val showRequestAnalyticsPermission: MutableState<Boolean>,
    private val allowScreenShot: State<Boolean?>,
    private val showScreenShotDialog: MutableState<Boolean>
): Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    /**
     * Only one branch runs each time the animation ends, so when both values are null the
     * screenshot flag is left untouched.
     */
    override fun onAnimationEnd(animation: Animator) = when {
        allowAnalytics.value == null -> { showRequestAnalyticsPermission.value = true }
        allowScreenShot.value == null -> { showScreenShotDialog.value = true }
        else -> { activity.mViewModel.checkLogin() }
    }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}

package com.zenlano.parklane.home.view

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

/**
 * Refreshes the welcome message when the lifecycle pauses or the effect is disposed.
 */
class WelcomeMsgRefreshOnPause(
    val effectScope: LifecycleResumePauseEffectScope,
    val homeActivity: HomeActivity
) : LifecyclePauseOrDisposeEffectResult {
    /**
     * This runs on every pause as well as on disposal, so the welcome message is fetched again on
     * each resume-pause cycle.
     */
    override fun runPauseOrOnDisposeEffect() {
        homeActivity.mViewModel.getNewWelcomeMsg()
    }
}

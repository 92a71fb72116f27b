/*
 * Opens MemberRightsActivity for an additional id through the launcher the caller supplies, so the
 * result goes to that launcher's registered callback. It logs the additional-click event first and
 * calls slideInRight only after the launch.
 */
package com.zenlano.parklane.home.view

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.zenlano.parklane.base.enums.GAEvent
import com.zenlano.parklane.member.rights.view.MemberRightsActivity
import com.zenlano.parklane.util.AnalyticsLogger

internal class OnAdditionalClick(
    private val homeActivity: HomeActivity,
    private val storeToOtherPage: ManagedActivityResultLauncher<Intent, ActivityResult>
) : (String) -> Unit {
    override fun invoke(additionalId: String) {
        AnalyticsLogger.sendGAEvent(GAEvent.Shop_Additional_Click)
        storeToOtherPage.launch(MemberRightsActivity.getIntentById(
            homeActivity,
            additionalId,
        ))
        homeActivity.slideInRight(false)
    }
}

/*
 * Sets the screen's starting state: a non-blank additional id opens the badge panel and loads its
 * data; otherwise the start route picks the tab.
 */
package com.zenlano.parklane.member.rights.view

import androidx.compose.runtime.MutableState
import com.zenlano.parklane.member.rights.enums.MemberRightTab

internal suspend fun MemberRightsActivityView21(additionalId: String?,
        activity: MemberRightsActivity, startDestination: String,
        showBadgeInfo: MutableState<Boolean>) {
    if (additionalId != null && !additionalId.isBlank()) {
        showBadgeInfo.value = true
        activity.mViewModel.getCustomerAdditional(additionalId)
    } else {
        // Any value but "BADGE" selects Grade.
        activity.mViewModel.setSelectedTab(if (startDestination == "BADGE") MemberRightTab.Badge else MemberRightTab.Grade)
    }
}

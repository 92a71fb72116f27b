/*
 * Handles a badge tap by storing the badge in the activity's view model and then setting the flag
 * that shows the badge detail view.
 */
package com.zenlano.parklane.member.rights.view

import androidx.compose.runtime.MutableState
import com.zenlano.parklane.api.model.result.AdditionalBadge

class SetBadgeInfo(
    private val activity: MemberRightsActivity,
    private val showBadgeInfo: MutableState<Boolean>
) : (AdditionalBadge) -> Unit {
    override fun invoke(badge: AdditionalBadge) {
        activity.run {
            mViewModel.setBadgeInfo(badge)
            showBadgeInfo.value = true
        }
    }
}

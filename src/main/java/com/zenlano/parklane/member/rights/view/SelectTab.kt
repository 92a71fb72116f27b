/*
 * Forwards a newly chosen tab to the activity's view model through setSelectedTab.
 */
package com.zenlano.parklane.member.rights.view

import com.zenlano.parklane.member.rights.enums.MemberRightTab

class SelectTab(private val activity: MemberRightsActivity) : (MemberRightTab) -> Unit {
    override fun invoke(newSelectedTab: MemberRightTab) {
        activity.run {
            mViewModel.setSelectedTab(newSelectedTab)
        }
    }
}

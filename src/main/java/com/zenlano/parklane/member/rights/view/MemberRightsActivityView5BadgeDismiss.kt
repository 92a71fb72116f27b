/*
 * Dismiss callback that hides the badge info panel by clearing the shared flag it was given.
 */
package com.zenlano.parklane.member.rights.view

import androidx.compose.runtime.MutableState

internal class MemberRightsActivityView5BadgeDismiss(
        private val showBadgeInfo: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        showBadgeInfo.value = false
    }
}

/*
 * Dismiss callback for the badge bottom sheet that sets the shared show flag to false through
 * HomeActivity's setter.
 */
package com.zenlano.parklane.home.view

import androidx.compose.runtime.MutableState

internal class BadgeBottomSheetDismiss(
    private val showBadgeBottomSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        HomeActivity.setShowBadgeBottomSheet(showBadgeBottomSheet, false)
    }
}

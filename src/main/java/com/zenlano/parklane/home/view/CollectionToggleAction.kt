/*
 * Toggles an item's collected state for any collection type, but only while the user is logged in;
 * otherwise it raises the need-login dialog and stops.
 */
package com.zenlano.parklane.home.view

import androidx.compose.runtime.State

import com.zenlano.parklane.member.favorite.enums.CollectionType

class CollectionToggleAction(
    private val activity: HomeActivity,
    private val isLoginState: State<Boolean>,
) : (Int, CollectionType, Boolean) -> Unit {
    override fun invoke(id: Int, collectionType: CollectionType, isCollected: Boolean) {
        if (!isLoginState.value) {
            activity.mViewModel.setShowNeedLoginDialog(true)
            return
        }
        // Sends the inverse of the current flag, so a collected item (true) is sent false.
        activity.mViewModel.updateCustomerCollection(id, collectionType, !isCollected)
    }
}

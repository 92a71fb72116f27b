/*
 * Activity-only variant of the collection toggle: without a login it shows the need-login dialog
 * and returns, otherwise it asks the view model to flip the activity's collected state.
 */
package com.zenlano.parklane.home.view

import androidx.compose.runtime.State

import com.zenlano.parklane.member.favorite.enums.CollectionType

internal class CollectionToggleAction(
    private val homeActivity: HomeActivity,
    private val isLogin: State<Boolean>
) : (Int, Boolean) -> Unit {
    override fun invoke(id: Int, isCollected: Boolean) {
        if (!HomeActivity.isLoggedIn(isLogin)) {
            homeActivity.mViewModel.setShowNeedLoginDialog(true)
            return
        }

        // Sends the inverse flag, so isCollected false requests collecting.
        homeActivity.mViewModel.updateCustomerCollection(
            id,
            CollectionType.ACTIVITY,
            !isCollected
        )
    }
}

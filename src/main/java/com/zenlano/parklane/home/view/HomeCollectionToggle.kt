/*
 * Function object that toggles a collection entry for an id and type, showing the need-login
 * dialog instead when the user is logged out.
 */
package com.zenlano.parklane.home.view

import androidx.compose.runtime.State
import com.zenlano.parklane.member.favorite.enums.CollectionType

class HomeCollectionToggle(
    private val activity: HomeActivity,
    private val isLoginState: State<Boolean>,
) : (Int, CollectionType, Boolean) -> Unit {
    override fun invoke(id: Int, collectionType: CollectionType, isCollected: Boolean) {
        if (isLoginState.value.not()) {
            activity.mViewModel.setShowNeedLoginDialog(true)
            return
        }
        // Sends the negated flag, so an item reported as collected (true) is requested as false,
        // meaning removed.
        activity.mViewModel.updateCustomerCollection(id, collectionType, isCollected.not())
    }
}

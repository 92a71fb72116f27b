/*
 * Handles a collect tap on a news item: a logged-in user gets a collection update for that id as
 * an activity type, and anyone else gets the need-login dialog.
 */
package com.zenlano.parklane.home.view

import androidx.compose.runtime.State
import com.zenlano.parklane.member.favorite.enums.CollectionType

class NewsCollectionToggleAction(
    private val activity: HomeActivity,
    private val isLoginDelegate: State<Boolean>
) : Function2<@JvmSuppressWildcards Int, @JvmSuppressWildcards Boolean, @JvmSuppressWildcards Unit> {
    override fun invoke(id: Int, isCollect: Boolean) {
        if (isLoginDelegate.value) {
            // The flag is inverted before sending, so isCollect true sends false.
            activity.mViewModel.updateCustomerCollection(
                id,
                CollectionType.ACTIVITY,
                !isCollect
            )
        } else {
            activity.mViewModel.setShowNeedLoginDialog(true)
        }
    }
}

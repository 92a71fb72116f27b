/*
 * Toggles a collection entry after logging the collect click. A logged-in user gets
 * updateCustomerCollection with the flipped isCollected state. Anyone else gets the need-login
 * dialog through the view model.
 */
package com.zenlano.parklane.home.view

import androidx.compose.runtime.State
import com.zenlano.parklane.base.enums.GAEvent
import com.zenlano.parklane.member.favorite.enums.CollectionType
import com.zenlano.parklane.util.AnalyticsLogger

internal class  OnCollectClick(
    private val homeActivity: HomeActivity,
    private val isLogin: State<Boolean>
) : (Int, CollectionType, Boolean) -> Unit {
    override fun invoke(
        collectionId: Int,
        collectionType: CollectionType,
        isCollected: Boolean
    ) {
        AnalyticsLogger.sendGAEvent(GAEvent.Shop_Collect_Click)
        // isLogin is read at tap time, so a login that happens after this object was built still
        // counts.
        if (isLogin.value) {
            val isCollect = !isCollected
            homeActivity.mViewModel.updateCustomerCollection(
                collectionId,
                collectionType,
                isCollect
            )
        } else {
            homeActivity.mViewModel.setShowNeedLoginDialog(true)
        }
    }
}

/*
 * Passes a tapped news tab to the view model's duration setter, skipped entirely while the shared
 * filter flag is true.
 */
package com.zenlano.parklane.home.view

import androidx.compose.runtime.MutableState
import com.zenlano.parklane.home.enums.event.NewsTabType

class NewsTabClickAction(private val activity: HomeActivity, private val showFilterDelegate: MutableState<Boolean>) :
    Function1<@JvmSuppressWildcards NewsTabType, @JvmSuppressWildcards Unit> {
    override fun invoke(tab: NewsTabType) {
        if (!showFilterDelegate.value) {
            activity.mViewModel.setNewsActivitiesDuration(tab)
        }
    }
}

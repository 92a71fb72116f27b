/*
 * Asks the view model to set the news filter tooltips, but only while the filter flag is false.
 */
package com.zenlano.parklane.home.view

import androidx.compose.runtime.MutableState

class NewsFilterTooltipShownAction(
    private val activity: HomeActivity,
    private val showFilterDelegate: MutableState<Boolean>
) : Function0<@JvmSuppressWildcards Unit> {
    override fun invoke(): Unit {
        if (!showFilterDelegate.value) {
            activity.mViewModel.setNewsFilterTooltips()
        }
    }
}

package com.zenlano.parklane.coupon.view

import androidx.compose.runtime.MutableState

/**
 * Hides the filter by setting showFilter to false. It never toggles visibility.
 */
class FilterHideAction(
    private val showFilter: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showFilter.value = false
    }
}

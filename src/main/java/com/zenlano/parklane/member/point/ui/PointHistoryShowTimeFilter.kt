/*
 * Callback that sets the held showTimeFilter state to true on every call; nothing here sets it
 * back to false.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.runtime.MutableState

class PointHistoryShowTimeFilter(
    val showTimeFilter: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showTimeFilter.value = true
    }
}

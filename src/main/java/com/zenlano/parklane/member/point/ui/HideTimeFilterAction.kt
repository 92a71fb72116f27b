/*
 * Hides the time filter by setting the shared visibility state to false.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.runtime.MutableState

internal class HideTimeFilterAction(private val showTimeFilter: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        showTimeFilter.value = false
    }
}

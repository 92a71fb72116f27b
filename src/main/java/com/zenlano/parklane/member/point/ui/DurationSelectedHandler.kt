/*
 * Handles a chosen duration pair by hiding the time filter first and then passing the pair on to
 * the supplied action.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.runtime.MutableState

internal class DurationSelectedHandler(
    private val setDurationAction: (Pair<String, String>) -> Unit,
    private val showTimeFilter: MutableState<Boolean>,
) : Function1<Pair<String, String>, Unit> {
    override fun invoke(duration: Pair<String, String>) {
        showTimeFilter.value = false
        setDurationAction(duration)
    }
}

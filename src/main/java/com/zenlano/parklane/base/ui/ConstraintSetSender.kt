/*
 * On each invocation, captures the layout scope's current constraints as a RawConstraintSet. The
 * first capture seeds both start and end while either is null. Later captures are pushed to the
 * channel for a consumer. The suppression lets the code reach the library's internal
 * containerObject and RawConstraintSet.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetSender(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val actual = RawConstraintSet(scope.containerObject.clone())
        when {
            start.value == null || end.value == null -> {
                start.value = actual
                // end takes the same instance as start, so both states hold one identical set.
                end.value = start.value
            }
            else -> channel.trySend(actual)
        }
    }
}

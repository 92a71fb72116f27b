/*
 * Each call takes a snapshot of the layout's current constraints. While start or end is still
 * null, the snapshot fills both of them; once both are set, every later snapshot goes to channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetTransition(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> kotlin.Unit{
    override fun invoke() {
        val constraintSet = RawConstraintSet(scope.containerObject.clone())

        if(start.value == null || end.value == null){
            start.value = constraintSet
            end.value = start.value
        } else {
            // trySend never suspends, so a full or closed channel drops the snapshot.
            channel.trySend(constraintSet)
        }
    }
}

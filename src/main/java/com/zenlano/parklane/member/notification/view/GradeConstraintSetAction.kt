/*
 * Snapshots the scope's container object as a RawConstraintSet on each call. If start or end is
 * still null, the snapshot seeds both states; otherwise it is offered to channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.notification.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class GradeConstraintSetAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val current = RawConstraintSet(scope.containerObject.clone())
        when(start.value == null || end.value == null) {
            true -> {
                start.value = current
                end.value = start.value
            }
            false -> {
                // trySend never suspends, and a full or closed channel drops this snapshot.
                channel.trySend(current)
            }
        }
    }
}

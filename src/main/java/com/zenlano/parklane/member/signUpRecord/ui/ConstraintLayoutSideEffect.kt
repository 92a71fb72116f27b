/*
 * Clones the scope's container object into a RawConstraintSet after composition. The first run,
 * while start or end is still null, seeds both states with that same set; later runs offer each
 * new set to the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintLayoutSideEffect(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : Function0<Unit> {

    override operator fun invoke() {
        val constraintSet = RawConstraintSet(scope.containerObject.clone());
        if (start.value != null && end.value != null) {
            // trySend never suspends and its result is ignored, so a set the channel refuses is
            // dropped.
            channel.trySend(constraintSet);
        } else {
            start.value = constraintSet;
            end.value = constraintSet;
        }
    }
}

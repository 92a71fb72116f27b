/*
 * Captures the constraint scope's current container as a RawConstraintSet on each invocation.
 * While start or end is still null, the capture fills both of them. Once both hold values, each
 * later capture is offered to the channel instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.favorite.ui

import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.channels.Channel

internal class FavoriteListConstraintSetUpdate(
    private val constraintScope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {

override fun invoke() {
    val constraintSet = RawConstraintSet(constraintScope.containerObject.clone())
    if (start.value != null && end.value != null) {
        channel.trySend(element = constraintSet)
    } else {
        start.value = constraintSet
        // end is given the same set instance as start.
        end.value = start.value
    }
}}

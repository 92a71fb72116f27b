/*
 * Captures the scope's current constraint container as a new RawConstraintSet each time it is
 * invoked. The first capture sets both the start and end states to that set, and every later
 * capture goes to the channel instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.event.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.channels.Channel

internal class EventSignUpResultConstraintSetAction(
    val scope: ConstraintLayoutScope,
    val start: MutableState<RawConstraintSet?>,
    val end: MutableState<RawConstraintSet?>,
    val channel: Channel<RawConstraintSet>
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val newSet = RawConstraintSet(
            scope.containerObject.clone()
        )

        if (start.value != null && end.value != null) {
            // trySend does not suspend; if the channel cannot take the set, the failed result is
            // ignored and the set is dropped.
            channel.trySend(newSet)
        } else {
            start.value = newSet
            end.value = start.value
        }
    }
}

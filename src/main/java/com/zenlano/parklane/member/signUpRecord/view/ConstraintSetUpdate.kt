/*
 * Snapshots the constraint layout scope's container into a raw constraint set each time it is
 * invoked as a no-argument function. The first snapshot fills both the start and end states, and
 * once both hold a set, later snapshots go to the channel instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.runtime.MutableState

@Suppress("LocalVariableName", "ClassName")
internal class ConstraintSetUpdate(
    val scope: androidx.constraintlayout.compose.ConstraintLayoutScope,
    val start: MutableState<androidx.constraintlayout.compose.RawConstraintSet?>,
    val end: MutableState<androidx.constraintlayout.compose.RawConstraintSet?>,
    val channel: kotlinx.coroutines.channels.Channel<androidx.constraintlayout.compose.RawConstraintSet>,
) :  kotlin.jvm.internal.Lambda<kotlin.Unit>(0),  kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() = update()

    fun update() {
        val rawConstraintSet = androidx.constraintlayout.compose.RawConstraintSet(scope.containerObject.clone())
        // Either state being null sends the snapshot here, with end pointing to the same set as
        // start; trySend never suspends, and its result is not checked.
        if (start.value == null || end.value == null) {
            start.value = rawConstraintSet
            end.value = start.value
        } else channel.trySend(rawConstraintSet)
    }
}

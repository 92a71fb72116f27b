/*
 * Snapshots the constraints declared in the scope and routes the snapshot: the first one seeds
 * both the start and end states, and later ones are sent on the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.login.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class RegisterAccountSaveConstraintSet(private val scope: ConstraintLayoutScope, private val start: MutableState<RawConstraintSet?>,
                                       private val end: MutableState<RawConstraintSet?>, private val channel: Channel<RawConstraintSet?>) : () -> Unit {
    override fun invoke() {
        val rcs = RawConstraintSet(scope.containerObject.clone())
        // While either state is still null, both receive the same snapshot.
        if (start.value == null || end.value == null) {
            start.value = rcs
            end.value = start.value
        } else {
            // trySend does not suspend, and its result is ignored.
            channel.trySend(rcs)
        }
    }
}

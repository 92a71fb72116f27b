/*
 * Snapshots the scope's current constraint container as a RawConstraintSet. On the first call,
 * while either state is still null, the snapshot becomes both start and end. Once both are set,
 * each later snapshot goes to the channel and the states stay unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.main

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class PlaceHolderConstraintAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : Function0<Unit> {
    override fun invoke() {
        RawConstraintSet(scope.containerObject.clone()).let {
            if (start.value != null && end.value != null) {
                // trySend never suspends, and its result is ignored here.
                channel.trySend(it)
            } else {
                start.value = it
                end.value = start.value
            }
        }
    }
}

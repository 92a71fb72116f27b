/*
 * Each call wraps the layout scope's current container object in a RawConstraintSet. The first
 * snapshot seeds both the start and end states, and every later snapshot is sent to the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class ShopInfoViewConstraintLayoutLambda(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : Function0<Unit> {
    override fun invoke() {
        update()
    }

    private fun update() {
        val current = RawConstraintSet(scope.containerObject.clone())
        // While either state is null, both get the same snapshot, so every later call goes to the
        // channel.
        if (start.value == null || end.value == null) {
            start.value = current
            end.value = start.value
        } else {
            // trySend never suspends. If the channel cannot take the value, this snapshot is
            // dropped.
            channel.trySend(current)
        }
    }
}

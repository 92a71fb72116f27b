@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.event.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Provides functionality to update the constraint set of a container involved in a constraint motion.
 * While [start] or [end] is not set, a call stores the new constraint set in both [start] and [end].
 * Once both are set, every further call sends the new constraint set as a message on the [channel].
 *
 * To store the constraint set in the states again, clear [start] or [end].
 *
 * @param scope The constraint layout scope, which provides extra information about the container
 *      that needs to be configured.
 * @param start The first state used in the constraint motion. Note, a constraint motion requires
 *      to have two constraint sets.
 * @param end The second state used in the constraint motion. Note, a constraint motion requires
 *      to have two constraint sets.
 * @param channel The [Channel] to use to send the configured constraint set as a message.
 */
internal class ConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    /**
     * Lets the updater be passed wherever a () -> Unit callback is expected.
     */
    override fun invoke() {
        applyConstraintSet()
    }

    /**
     * Builds a constraint set from the configuration of the container. If [start] and [end] are
     * both set, it is sent on the [channel]; otherwise it is stored in [start] and [end].
     */
    fun applyConstraintSet() {
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        // Only update the states until both start and end are set
        when {
            // trySend does not suspend. If the channel cannot take the set right now, the failed
            // result is ignored and the set is dropped.
            start.value != null && end.value != null -> channel.trySend(constraintSet)
            else -> {
                start.value = constraintSet
                // Both states now hold the same instance, so a single call satisfies the check
                // above and every later call goes to the channel.
                end.value = start.value
            }
        }
    }
}

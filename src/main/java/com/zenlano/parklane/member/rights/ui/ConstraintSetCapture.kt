@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.rights.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Captures the current constraint set of the layout scope after composition.
 * 在组合完成后捕获布局作用域的当前约束集。
 *
 * While start/end are not both set, the captured set is stored into both;
 * afterwards each newly captured set is sent through the channel.
 */
internal class ConstraintSetCapture(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        // The scope's container is rebuilt on every composition, so the set is taken from a clone
        // of it.
        val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())

        // Store the first captured set as both start and end
        // 首次捕获时同时写入 start 和 end
        if (start.value == null || end.value == null) {
            start.value = rawConstraintSet
            // end holds the same instance as start; once both are non-null, every later capture
            // goes to the channel.
            end.value = start.value
        } else {
            // Later sets are sent through the channel
            // 之后的约束集通过 channel 发送
            channel.trySend(rawConstraintSet)
        }
    }
}

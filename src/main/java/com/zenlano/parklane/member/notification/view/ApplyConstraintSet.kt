@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.notification.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * ConstraintSet 이 변경된것을 감지하고 ApplyConstraintSet이 실행되도록하는 함수
 *
 * start, end 가 모두 설정되어 있으면 새 ConstraintSet 을 channel 로 보내고,
 * 그렇지 않으면 start, end 를 새 ConstraintSet 으로 초기화함.
 *
 * pre: constraintLayout 내부이어야 함.
 */
internal class ApplyConstraintSet(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    ) : () -> Unit {

    override fun invoke() {
        updateConstraints()
    }

    private fun updateConstraints() {

        val set = RawConstraintSet(scope.containerObject.clone())

        // trySend never suspends; if the channel is full or closed, this set is dropped silently.
        if (start.value != null && end.value != null) channel.trySend(set)

        else {
            start.value = set
            // End gets the same instance as start, so both hold one set until a later call sends a
            // change.
            end.value = start.value
        }
    }
}

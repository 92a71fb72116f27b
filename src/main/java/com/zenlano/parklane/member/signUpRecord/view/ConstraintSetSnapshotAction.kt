@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * 현재 제약 조건의 스냅샷을 만들어, 시작/끝 상태가 모두 있으면 채널로 보내고
 * 그렇지 않으면 시작/끝 상태를 스냅샷으로 설정하는 액션 객체입니다.
 */
internal class ConstraintSetSnapshotAction(
    val scope: ConstraintLayoutScope,
    val start: MutableState<RawConstraintSet?>,
    val end: MutableState<RawConstraintSet?>,
    val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        // The clone keeps the snapshot unaffected by later edits to the container.
        val snapshot = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            // trySend never suspends, and its result is ignored.
            channel.trySend(snapshot)
        } else {
            // Until both are set, start and end receive the same snapshot, and later snapshots go
            // to the channel.
            start.value = snapshot
            end.value = start.value
        }
    }
}

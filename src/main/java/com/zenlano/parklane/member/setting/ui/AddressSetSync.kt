@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.setting.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * 주소 섹션의 SideEffect로 실행되는 레이아웃 설정 동기화 클래스입니다.
 *
 * 현재 레이아웃 구조를 복사해 [RawConstraintSet]을 만듭니다. [start]와 [end]가 모두 채워져 있으면
 * 새 설정을 Channel로 보내고, 그렇지 않으면 새 설정을 두 상태에 저장합니다.
 *
 * @see RawConstraintSet
 *
 * @param scope 레이아웃 구조를 복사하기 위해 필요한 [ConstraintLayoutScope].
 * @param start 처음 만들어진 레이아웃 설정을 저장할 상태.
 * @param end 처음 만들어진 레이아웃 설정을 함께 저장할 상태.
 * @param channel 이후의 레이아웃 설정을 보낼 Channel.
 */
internal class AddressSetSync(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {

    /**
     * The first run stores one snapshot in both states, so start and end match. Every later run
     * sends to the channel and leaves both states unchanged.
     */
    override fun invoke() {
        // The snapshot is a clone, so it stays fixed when the scope is reset and rebuilt on the
        // next composition.
        val set = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            // trySend does not suspend, so it can run inside a SideEffect. If the channel is full
            // or closed, this snapshot is dropped.
            channel.trySend(set)
        } else {
            start.value = set
            end.value = set
        }
    }
}

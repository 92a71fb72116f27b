/*
 * Copies the scope's layout container into a RawConstraintSet on each side-effect run, storing the
 * first copy in both states and sending later copies through the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.setting.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * SideEffect로 실행되는 레이아웃 설정 동기화 클래스입니다.
 *
 * 처음에는 복사한 설정을 [start]와 [end]에 저장하고, 이후에는 Channel로 보냅니다.
 */
internal class NameSetSync(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            // trySend never suspends; a set the channel cannot take is dropped.
            channel.trySend(set)
        } else {
            // Filling both states makes every later run take the channel branch.
            start.value = set
            end.value = set
        }
    }
}

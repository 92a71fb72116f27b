/*
 * Snapshots the scope's container constraints each time it is invoked. The first snapshot seeds
 * both start and end, and later snapshots are queued on channel. The file-level suppressions let
 * it reach library-internal members such as containerObject and RawConstraintSet.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.event

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class NewsActivityInfoConstraintLayout1Action(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        // 把每次提交画面的 scope 状态登记进去，供后续布局流程使用。
        val newState = RawConstraintSet(
            // 用 clone 取当前容器约束的快照。
            scope.containerObject.clone(),
        )

        // If either state is null, both are reseeded, so a half-set pair never survives.
        if (start.value == null || end.value == null) {
            start.value = newState
            end.value = start.value
        } else {
            // trySend never suspends and its result is ignored, so a snapshot the channel cannot
            // take is dropped.
            channel.trySend(newState)
        }
    }
}

/*
 * Each call copies the layout container's current constraints. The first call stores the copy in
 * both start and end, and later calls queue new copies on the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.event

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

/**
 * 从scope的container复制出ConstraintSet：start和end都已有值时发送到channel，否则写入start和end
 *
 * @param scope 用于获取container
 * @property start 初始的ConstraintSet
 * @property end 结束的ConstraintSet
 * @property channel 用来传递ConstraintSet的Channel
 * */
internal class NewsPageConstraintSetSender(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val source = RawConstraintSet(scope.containerObject.clone())
        // Sending is non-suspending through trySend, so invoke can run from plain callbacks.
        if (start.value != null && end.value != null){
            channel.trySend(source)
        } else{
            start.value = source
            // Both states now point to the same set, so the next call sends unless one is reset to
            // null.
            end.value = start.value
        }
    }
}

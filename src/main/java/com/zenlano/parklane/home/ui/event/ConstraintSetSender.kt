/*
 * Snapshots a ConstraintLayoutScope's current constraints. The first call seeds the shared start
 * and end states, and later calls push snapshots to a channel. The file-level suppression lets the
 * code reach library members it could not otherwise see.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.event

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * ConstraintLayoutScope から現在の constraint set を取り出す。
 * start と end が揃っていればチャネルへ送り、未設定なら両方をその値で初期化する。
 */
internal class ConstraintSetSender(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
): Function0<Unit>{
    override fun invoke() {
        // The snapshot is built on every call, whichever branch runs.
        val raw = RawConstraintSet(scope.containerObject.clone())
        // start と end が未設定の場合は trySend しない
        val nonNullStart = start.value
        val nonNullEnd = end.value

        if (nonNullStart != null && nonNullEnd != null) {
            // trySend returns without suspending, and its result is not checked.
            channel.trySend(raw)
        } else {
            // 初期化ロジック
            start.value = raw
            // end receives the same instance as start, so later calls take the channel branch. If
            // only one of them was null, both are reset here.
            end.value = start.value
        }
    }
}

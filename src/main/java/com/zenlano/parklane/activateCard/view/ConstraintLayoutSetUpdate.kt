/*
 * Each call snapshots the current constraints of a ConstraintLayoutScope into a RawConstraintSet,
 * which feeds a start/end pair of states or a channel. The file-level suppression lets it reach
 * the library's internal RawConstraintSet and containerObject.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.activateCard.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintLayoutSetUpdate(
	private val scope: ConstraintLayoutScope,
	private val start: MutableState<RawConstraintSet?>,
	private val end: MutableState<RawConstraintSet?>,
	private val channel: Channel<RawConstraintSet>
) : () -> Unit {
	override fun invoke() {
		// The container is cloned so that later edits to the scope cannot change a set that has
		// already been handed out.
		val newSet = RawConstraintSet(scope.containerObject.clone())
		// First pass fills both sets; later changes are sent through the channel
		if (start.value == null || end.value == null) {
			start.value = newSet
			end.value = start.value
		} else {
			channel.trySend(newSet)
		}
	}
}

/*
 * Runs after each header composition and wraps the scope's constraint container in a
 * RawConstraintSet. Until both start and end hold a set, the snapshot seeds them. From then on,
 * each snapshot goes to the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class SignUpRecordInfoHeaderSideEffect(
	private val scope: ConstraintLayoutScope,
	private val start: MutableState<RawConstraintSet?>,
	private val end: MutableState<RawConstraintSet?>,
	private val channel: Channel<RawConstraintSet>
) : () -> Unit {
	// The first pass seeds both states; later passes are sent to the animation channel
	override operator fun invoke() {
		val set = RawConstraintSet(scope.containerObject.clone())
		if (start.value != null && end.value != null) {
            // trySend does not suspend; a snapshot the channel cannot take is dropped.
            channel.trySend(set)
        } else {
            start.value = set
            // Both states hold the same first set.
            end.value = start.value
        }
	}
}

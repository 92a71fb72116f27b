/*
 * Builds the back-arrow header inside a ConstraintLayout scope and hands its constraints to a side
 * effect after each composition. Each run writes the shared tracker state, records the composition
 * source the first time, resets the scope, and pins a back arrow to the parent's top-start that
 * calls the activity's back handling when tapped. The remembered SignUpRecordInfoHeaderSideEffect
 * shares the start, end and channel states with this class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.zenlano.parklane.R

import kotlinx.coroutines.channels.Channel

internal class SignUpRecordInfoHeaderContent(
	private val contentTracker: MutableState<Unit>,
	private val compositionSource: Ref<CompositionSource>,
	private val scope: ConstraintLayoutScope,
	private val channel: Channel<RawConstraintSet>,
	private val start: MutableState<RawConstraintSet?>,
	private val end: MutableState<RawConstraintSet?>,
	private val activity: SignUpRecordInfoActivity
){
	@Composable
	operator fun invoke() {
		contentTracker.value = Unit
		// Only an Unknown source is replaced, so a source recorded by other code is kept.
		if (compositionSource.value == CompositionSource.Unknown) {
			compositionSource.value = CompositionSource.Content
		}
		// Clears refs from the previous pass, so createRefs hands out references in the same order
		// on every recomposition.
		scope.reset()
		val (refIconArrowLeft, refUnused) = scope.createRefs()
		Image(
			painter = painterResource(id = R.drawable.icon_24_arrow_left_grey),
			contentDescription = null,
			modifier = with(scope) {
				// Padding placed after constrainAs sits outside the clickable, so taps register
				// only on the icon's inner area.
				Modifier
					.padding(start = 8.dp)
					.constrainAs(refIconArrowLeft) {
						top.linkTo(parent.top)
						start.linkTo(parent.start)
					}
			}
				.padding(8.dp)
				.clickable { activity.onBackPressed() },
		)
		// The SideEffect object is rebuilt only when scope or channel change; new start or end
		// state objects alone would not replace it.
		SideEffect(remember(scope, channel) { SignUpRecordInfoHeaderSideEffect(scope, start, end, channel) })
	}
}

/*
 * Builds the sign-up form inside a ConstraintLayout scope. It holds a people-count label, a
 * maximum hint shown once a session is selected, a minus/count/plus row, and a full-width sign-up
 * button pinned to the bottom. The icons change the shared signUpCount, and the button raises the
 * view model's confirmation flag. After each composition, a side effect snapshots the scope's
 * constraints into start and end, or into the channel.
 */
package com.zenlano.parklane.event.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.SessionInfo
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

internal class SignUpFormLayout(
	private val contentTracker: MutableState<Unit>,
	private val compositionSource: Ref<CompositionSource>,
	private val scope: ConstraintLayoutScope,
	private val channel: Channel<RawConstraintSet>,
	private val start: MutableState<RawConstraintSet?>,
	private val end: MutableState<RawConstraintSet?>,
	private val activity: EventSignUpActivity,
	private val selectedSession: MutableState<SessionInfo?>,
	private val signUpLimit: Int,
	private val iconMinus: Int,
	private val canMinus: Boolean,
	private val iconAdd: Int,
	private val canAdd: Boolean,
	private val signUpCount: MutableIntState,
) {
	@Composable
	operator fun invoke() {
		// Touches the tracker state on every content pass; the Unit value carries no data.
		contentTracker.value = Unit
		// Only a source that is still Unknown is claimed as Content; a source already set is left
		// unchanged.
		if (compositionSource.value == CompositionSource.Unknown) {
			compositionSource.value = CompositionSource.Content
		}
		// Resetting the scope before creating refs means each pass builds its references afresh.
		scope.reset()
		val (signUpBtn, peopleText, signUpMaximum, countRow) = scope.createRefs()
		Text(
			text = stringResource(R.string.signup_people_count),
			modifier = with(scope) {
				Modifier.constrainAs(peopleText) {
					start.linkTo(parent.start)
					top.linkTo(countRow.top)
					// Without a session the hint is absent, so the label links both top and bottom
					// to centre on the count row. With a session it aligns only to the row's top,
					// and the hint stacks beneath it.
					if (selectedSession.value == null) {
						bottom.linkTo(countRow.bottom)
					}
				}
			},
			color = colorResource(R.color.neutral),
			style = Extension.h8(NotoSans),
		)
		// The hint sits between the label and the button and shows signUpLimit formatted by
		// Extension.thousands.
		if (selectedSession.value != null) {
			Text(
				text = stringResource(
					R.string.signup_maximum_sign,
					Extension.thousands(signUpLimit),
				),
				modifier = with(scope) {
					Modifier.constrainAs(signUpMaximum) {
						start.linkTo(peopleText.start)
						top.linkTo(peopleText.bottom)
						bottom.linkTo(signUpBtn.top)
					}
				},
				color = colorResource(R.color.neutral_60),
				style = Extension.h10(NotoSansLight),
			)
		}
		Row(
			modifier = with(scope) {
				Modifier.constrainAs(countRow) {
					end.linkTo(parent.end)
					bottom.linkTo(signUpBtn.top)
				}
			}.background(colorResource(R.color.neutral_5)),
			verticalAlignment = Alignment.CenterVertically,
		) {
			Image(
				painter = painterResource(iconMinus),
				contentDescription = "sign up minus",
				modifier = Modifier
					.wrapContentSize()
					.padding(8.dp)
					.clickable {
						// The guard uses the canMinus value given at construction; when it is
						// false, the tap does nothing.
						if (canMinus) {
							signUpCount.intValue--
						}
					},
			)
			Spacer(modifier = Modifier.width(12.dp))
			Text(
				text = signUpCount.intValue.toString(),
				color = colorResource(R.color.neutral),
				style = Extension.h7(NotoSans),
			)
			Spacer(modifier = Modifier.width(12.dp))
			Image(
				painter = painterResource(iconAdd),
				contentDescription = "sign up add",
				modifier = Modifier
					.wrapContentSize()
					.padding(8.dp)
					.clickable {
						// The upper bound is kept only through canAdd; the count is not compared
						// with signUpLimit here.
						if (canAdd) {
							signUpCount.intValue++
						}
					},
			)
		}
		// The button stays disabled until a session is selected. A tap only raises the
		// confirmation flag; the sign-up itself runs from the confirm sheet.
		ParklanePrimaryBtn(
			text = stringResource(R.string.signup),
			modifier = with(scope) {
				Modifier.fillMaxWidth().constrainAs(signUpBtn) {
					start.linkTo(parent.start)
					end.linkTo(parent.end)
					bottom.linkTo(parent.bottom)
				}
			},
			enabled = selectedSession.value != null,
			onClick = {
				activity.mViewModel.showSignUpConfirm = true
			},
		)
		// The first constraint set seeds start and end; later ones are handed to the channel.
		val onHelpersChanged: () -> Unit = remember(scope, channel) {
			{
				// Cloning the container keeps this snapshot from changing on later passes over the
				// same scope.
				val constraintSet = RawConstraintSet(scope.containerObject.clone())
				// trySend does not suspend; if the channel cannot take the set now, that set is
				// not delivered.
				if (start.value != null && end.value != null) {
					channel.trySend(constraintSet)
				} else {
					// Start and end begin as the same set, so the first layout has no difference
					// between them.
					start.value = constraintSet
					end.value = start.value
				}
			}
		}
		// SideEffect runs the callback after each successful composition, so every recomposition
		// of this content takes a new snapshot.
		SideEffect(onHelpersChanged)
	}
}

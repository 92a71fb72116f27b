/*
 * Builds the composable content for a date-range filter row: a calendar icon with the start date
 * text, a minus icon centered in the parent, and a second calendar icon with the end date text
 * after it. Tapping either date text sets the matching show-picker flag to true, and the shown
 * dates come from the passed string states. Each pass resets the constraint scope and creates
 * fresh references. After composition it hands the constraint-set holders and the channel to a
 * side effect.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

fun TimeFilterConstraintContent(
	contentTracker: MutableState<Unit>,
	compositionSource: Ref<CompositionSource>,
	scope: ConstraintLayoutScope,
	channel: Channel<ConstraintSet>,
	startConstraintSet: MutableState<ConstraintSet?>,
	endConstraintSet: MutableState<ConstraintSet?>,
	startAtDelegate: MutableState<String>,
	showStartDatePickerDialogDelegate: MutableState<Boolean>,
	endAtDelegate: MutableState<String>,
	showEndDatePickerDialogDelegate: MutableState<Boolean>,
): @Composable () -> Unit = {
	// Reassigning the tracker makes the measure policy, which reads it, run again after this pass
	contentTracker.value = Unit
	if (compositionSource.value == CompositionSource.Unknown) {
		// A source that is still Unknown is marked as coming from content; any other value is
		// kept.
		compositionSource.value = CompositionSource.Content
	}
	scope.reset()
	with(scope) {
		// The scope is reset first, so these five references are created fresh on every
		// composition.
		val (startCalendarIcon, startText, minusIcon, endCalendarIcon, endText) = createRefs()
		
		Image(
			painterResource(id = R.drawable.icon_24_calendar),
			contentDescription = null,
			modifier = Modifier.constrainAs(startCalendarIcon) {
				start.linkTo(parent.start)
				centerVerticallyTo(parent)
			}
		)
		Text(
			text = startAtDelegate.value,
			style = Extension.h8(NotoSans),
			color = colorResource(id = R.color.neutral),
			modifier = Modifier.constrainAs(startText) {
				start.linkTo(startCalendarIcon.end)
				centerVerticallyTo(startCalendarIcon)
			}
				.clickable { showStartDatePickerDialogDelegate.value = true },
		)
		Image(
			painterResource(id = R.drawable.icon_24_minus_grey),
			contentDescription = null,
			modifier = Modifier.constrainAs(minusIcon) {
				// The minus icon is the anchor for the end group, so the end calendar icon and end
				// date begin just right of the parent's center.
				centerTo(parent)
			}
		)
		Image(
			painterResource(id = R.drawable.icon_24_calendar),
			contentDescription = null,
			modifier = Modifier.constrainAs(endCalendarIcon) {
				start.linkTo(minusIcon.end)
				centerVerticallyTo(minusIcon)
			}
		)
		// The end date is dimmed to neutral_60 while it still equals the choose-end-date prompt
		// string; otherwise it uses neutral, like the start date.
		Text(
			text = endAtDelegate.value,
			style = Extension.h8(NotoSans),
			color = if (endAtDelegate.value == stringResource(id = R.string.plz_choose_end_date)) colorResource(
				id = R.color.neutral_60
			) else colorResource(id = R.color.neutral),
			modifier = Modifier.constrainAs(endText) {
				start.linkTo(endCalendarIcon.end)
				centerVerticallyTo(endCalendarIcon)
			}
				.clickable { showEndDatePickerDialogDelegate.value = true },
		)
	}
	SideEffect {
		// This runs after each successful composition and passes the start and end set holders and
		// the channel to ConstraintSideEffect.
		scope.ConstraintSideEffect(
			startConstraintSet, endConstraintSet, channel
		)
	}
}

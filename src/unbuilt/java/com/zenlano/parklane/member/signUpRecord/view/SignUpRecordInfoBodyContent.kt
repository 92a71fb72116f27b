/*
 * Lays out the sign-up record body in an outer ConstraintLayout scope. It places a cropped shadow
 * background at the top and a nested layout below the status bar that holds a back arrow. Beneath
 * that, a scrollable nested layout passes its own scope to SignUpRecordInfoActivityInfoContent for
 * the activity details. The helper hash is captured before reset and compared once all content is
 * placed, so onHelpersChanged is scheduled only when the outer scope's helpers differ from the
 * previous pass.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.SignUpRecordInfo
import com.zenlano.parklane.util.Extension

internal class SignUpRecordInfoBodyContent(
	private val contentTracker: MutableState<Unit>,
	private val scope: ConstraintLayoutScope,
	private val onHelpersChanged: () -> Unit,
	private val activity: SignUpRecordInfoActivity,
	private val info: SignUpRecordInfo,
	private val focusManager: FocusManager,
	private val scanCode: ManagedActivityResultLauncher<*, *>,
	private val writeOffCodeState: MutableState<*>,
	private val showActivityInfoState: MutableState<*>
){
	@Composable
	operator fun invoke() {
		contentTracker.value = Unit
		// Read before reset, which clears the helpers this value summarizes.
		val helpersHashCode = scope.helpersHashCode
		scope.reset()
		// Destructuring order fixes which ref each element uses; reordering would swap their
		// constraints.
		val (refClubBackground, refComponent, refActivityInfo) = scope.createRefs()
		Image(
			painter = painterResource(id = R.drawable.img_bg_shadow_b),
			contentDescription = null,
			modifier = with(scope) {
				Modifier.constrainAs(refClubBackground) {
					top.linkTo(parent.top)
					start.linkTo(parent.start)
					end.linkTo(parent.end)
				}
			}, contentScale = ContentScale.Crop,
		)
		// The nested layout has its own scope, so refIconArrowLeft here is separate from any outer
		// ref.
		ConstraintLayout(
			modifier = with(scope) {
				Modifier
					.padding(top = Extension.getStatusBarHeight())
					.constrainAs(refComponent) {
						top.linkTo(parent.top)
						start.linkTo(parent.start)
						end.linkTo(parent.end)
					}
			}
		) {
			val (refIconArrowLeft, refUnused) = createRefs()
			Image(
				painter = painterResource(id = R.drawable.icon_24_arrow_left_grey),
				contentDescription = null,
				modifier = Modifier
					.padding(start = 8.dp)
					.constrainAs(refIconArrowLeft) {
						top.linkTo(parent.top)
						start.linkTo(parent.start)
					}
					.padding(8.dp)
					.clickable { activity.onBackPressed() },
			)
		}
		// This 20dp inset comes before constrainAs, so it shrinks the info section's constrained
		// area on both sides.
		val modifier = Modifier
			.padding(horizontal = 20.dp)
		ConstraintLayout(
			modifier = with(scope) {
				modifier.constrainAs(refActivityInfo) {
					// Anchored between the header's bottom and the parent's bottom, so the section
					// fills the remaining height.
					top.linkTo(refComponent.bottom)
					bottom.linkTo(parent.bottom)
					start.linkTo(parent.start)
					end.linkTo(parent.end)
				}
			}
				.verticalScroll(
					rememberScrollState(),
					enabled = true
				)
		) {
			// Receives the inner scope, so its refs do not mix with the outer scope's references.
			SignUpRecordInfoActivityInfoContent(
				scope = this,
				info = info,
				activity = activity,
				focusManager = focusManager,
				scanCode = scanCode,
				writeOffCodeState = writeOffCodeState,
				showActivityInfoState = showActivityInfoState
			)
		}
		// Helpers added or removed during this pass require the parent to remeasure
		if (scope.helpersHashCode != helpersHashCode) {
			// SideEffect defers the callback until the composition is applied, not while it runs.
			SideEffect(onHelpersChanged)
		}
	}
}

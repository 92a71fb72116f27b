/*
 * Composes a header with a back-arrow image at the start edge, vertically aligned to a centred
 * title, and calls backAction when the image is clicked. Each composition writes contentTracker,
 * resets the scope and creates fresh references. It compares the scope's helper hash before and
 * after that work to decide whether to schedule onHelpersChanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.contactUs.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

class ContactUsConstraintLayout5(
	private val contentTracker: MutableState<Unit>,
	private val scope: ConstraintLayoutScope,
	private val onHelpersChanged: () -> Unit,
	private val backAction: () -> Unit
) {
	@Composable
	operator fun invoke() {
		// This write invalidates any measure pass that read this state, so new content gets
		// measured again.
		contentTracker.value = Unit
		// Captured before reset so that the comparison below reflects only the helpers declared in
		// this pass.
		val helpersHashCode = scope.helpersHashCode
		scope.reset()
		with(scope) {
			val (img, itemTittle) = createRefs()
			Image(
				painter = painterResource(id = R.drawable.icon_24_arrow_left_grey),
				contentDescription = null,
				modifier = Modifier.constrainAs(img) {
					top.linkTo(itemTittle.top)
					bottom.linkTo(itemTittle.bottom)
					start.linkTo(parent.start)
				}.padding(8.dp).clickable() {
					backAction()
				})
			Text(
				text = stringResource(id = R.string.contact_us), color = colorResource(
					id = R.color.neutral
				), style = with(Extension) { NotoSans.h8() },
				modifier = Modifier.constrainAs(itemTittle) {
					top.linkTo(parent.top)
					bottom.linkTo(parent.bottom)
					centerHorizontallyTo(parent)
				}
			)
		}
		if (scope.helpersHashCode != helpersHashCode) {
			// SideEffect holds back the callback until this composition has been applied.
			SideEffect(onHelpersChanged)
		}
	}
}

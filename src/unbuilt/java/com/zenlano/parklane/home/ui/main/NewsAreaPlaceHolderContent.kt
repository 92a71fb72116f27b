/*
 * Draws the news area's loading skeleton inside a ConstraintLayout scope, using shimmer-filled
 * spacers and a decorative image that are positioned against each other through constraint
 * references. Each composition first marks the content tracker, then resets the scope and rebuilds
 * the references. Once the composition is applied, a side effect wraps the scope's container in a
 * constraint set. On first use that set seeds both the start and end states, and afterwards it is
 * sent through the channel.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet

import com.zenlano.parklane.R
import com.zenlano.parklane.base.ui.ShimmerBrush
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

class NewsAreaPlaceHolderContent(
	private val contentTracker: MutableState<Unit>,
	private val compositionSource: Ref<CompositionSource>,
	private val scope: ConstraintLayoutScope,
	private val channel: Channel<RawConstraintSet>,
	private val startState: MutableState<RawConstraintSet?>,
	private val endState: MutableState<RawConstraintSet?>,
) {
	@Composable
	operator fun invoke() {
		// The tracker is assigned on every run, so anything that reads it is told that the content
		// has composed again.
		contentTracker.value = Unit
		// An unset source is claimed as Content, and a source that is already recorded is left
		// unchanged.
		if (compositionSource.value == CompositionSource.Unknown) {
			compositionSource.value = CompositionSource.Content
		}
		// The previous pass's state is cleared before the seven references and their constraints
		// are rebuilt below.
		scope.reset()

		with(scope) {
			val (spTitle, spDate, ivDeco, spSub, spAside, spFoot, spEnd) = scope.createRefs()

			Spacer(
				modifier =
				Modifier
					.width(162.dp)
					.height(26.dp)
					.constrainAs(spTitle) {
						// The title is centred vertically on the decorative image, so it follows
						// wherever that image is placed.
						centerVerticallyTo(ivDeco)
						this.start.linkTo(parent.start, 20.dp)
					}
					.background(ShimmerBrush()),
			)

			Spacer(
				modifier =
				Modifier
					.width(90.dp)
					.height(16.dp)
					.constrainAs(spDate) {
						this.top.linkTo(spTitle.bottom, 6.dp)
						this.start.linkTo(parent.start, 20.dp)
					}.background(ShimmerBrush()),
			)
			// The height is the screen width minus 40; for example, a screenWidth of 360 gives a
			// 320.dp block. The width fills the constraints, inset by 20.dp of horizontal padding.
			Spacer(
				modifier =
				Modifier
					.padding(horizontal = 20f.dp)
					.height((Extension.screenWidth - 40).dp)
					.constrainAs(spSub) {
						this.top.linkTo(spDate.bottom, 20.dp)
						this.centerHorizontallyTo(parent)
						width = Dimension.fillToConstraints
					}.background(ShimmerBrush()),
			)
			// A narrow strip pinned to the parent's end edge, starting at the same top and with
			// the same height as the large block.
			Spacer(
				modifier =
				Modifier
					.width(12.dp)
					.height((Extension.screenWidth - 40).dp)
					.constrainAs(spAside) {
						this.top.linkTo(spDate.bottom, 20.dp)
						this.end.linkTo(parent.end)
					}
					.background(ShimmerBrush()),
			)

			// The image has no shimmer and takes its placement from
			// NewsAreaPlaceHolderNoConstraints.
			Image(
				painter = painterResource(id = R.drawable.img_header_decoline),
				contentDescription = null,
				modifier =
				Modifier
					.constrainAs(ivDeco, NewsAreaPlaceHolderNoConstraints),
			)
			// The constraint blocks are built from the preceding reference: spSub here, and spFoot
			// for the last spacer.
			Spacer(
				modifier =
				Modifier
					.width(200.dp)
					.height(24.dp)
					.constrainAs(spFoot, NewsAreaPlaceHolderSubConstraints(spSub))
					.background(ShimmerBrush()),
			)
			Spacer(
				modifier =
				Modifier
					.width(288.dp)
					.height(20.dp)
					.constrainAs(spEnd, NewsAreaPlaceHolderFootConstraints(spFoot))
					.background(ShimmerBrush()),
			)
		}

		// Publish the constraint set built during this composition
		SideEffect {
			// The set wraps a clone of the container, taken after this composition has been
			// applied.
			val rawStartConstraintSet = RawConstraintSet(scope.containerObject.clone())
			// While either state is still null, both get the same set, so start and end begin
			// equal.
			if (startState.value == null || endState.value == null) {
				startState.value = rawStartConstraintSet
				endState.value = startState.value
			} else {
				// Once both states exist, later sets go to the channel instead; trySend does not
				// suspend, so the side effect never waits on a consumer.
				channel.trySend(rawStartConstraintSet)
			}
		}
	}
}

/*
 * Composable content for a ConstraintLayout that shows one activity's images. It first checks
 * whether it may skip, then marks the content tracker and resets the scope. After that it creates
 * five refs and shows either a single AsyncImage or a Stories carousel. It can add transparent
 * previous and next tap zones that step images and scroll the pager, followed by a favorite icon
 * and a separate tap target. It ends by remembering a side effect built from the scope, start, end
 * and channel.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.CompositionSource

import coil.compose.AsyncImage

import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.Activity
import com.zenlano.parklane.base.ui.Stories

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

private class NewsAreaActivityImagesContent(
	private val contentTracker: MutableState<Any>,
	private val compositionSource: Ref<CompositionSource>,
	private val scope: ConstraintLayoutScope,
	private val channel: Channel<Unit>,
	private val start: MutableState<Any?>,
	private val end: MutableState<Any?>,
	private val activities: ArrayList<Activity>,
	private val itemPos: Int,
	private val pos: Int,
	private val imgPos: Int,
	private val nextImgAction: () -> Unit,
	private val imgList: ArrayList<String>,
	private val preImgAction: () -> Unit,
	private val pagerState: PagerState,
	private val pagerScrollScope: CoroutineScope,
	private val favoriteIcon: ImageVector,
	private val onFavoriteClicked: () -> Unit,
	private val scrollPageOffsetFraction: MutableFloatState
) : Function2<Composer?, Int?, Unit> {
	override fun invoke(p1: Composer?, p2: Int?) {
		@Suppress("NAME_SHADOWING") var p1 = p1
		// The body is skipped only when the low two bits of p2 equal 0b10 and the composer reports
		// skipping; any other flag value forces the body to run.
		if (p2!! and 0b11 != 0b10 || !p1!!.skipping) {
			if (isTraceInProgress()) {
				traceEventStart(
					-0x477c865,
					p2,
					-0x1,
					"androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)",
				)
			}
			contentTracker.value = Unit
			// Only an Unknown source is changed to Content, and any source already recorded is
			// kept.
			if (compositionSource.value == CompositionSource.Unknown) {
				compositionSource.value = CompositionSource.Content
			}
			// Reset comes before createRefs so that references are handed out afresh on each pass
			// instead of continuing from the previous one.
			scope.reset()
			p1!!.startReplaceGroup(-0x55057af)
			// Only five refs exist, and news_area is the anchor that the constraint blocks of the
			// other four are built from.
			val (news_area, prev_button, next_button, favorite_icon, favorite_bounds) = scope.createRefs()
			// Exactly one URL gives a static image. Zero or several URLs go to Stories, so an
			// empty list also reaches Stories.
			if (activities[itemPos].activityImageUrls.size == 1) {
				p1.startReplaceGroup(-0x552c505)
				// If loading fails, img_empty_l is drawn in its place.
				AsyncImage(
					model = activities[itemPos].activityImageUrls[0],
					contentDescription = null,
					modifier = with(scope) {
						Modifier
							.constrainAs(news_area, constrainBlock = NewsAreaSingleImageConstraint)
					},
					error = painterResource(R.drawable.img_empty_l),
					contentScale = ContentScale.Crop
				)
				p1.endReplaceGroup()
			} else {
				p1.startReplaceGroup(-0x548712e)

				// It plays only for the current item. For example, with pos 2, itemPos 2 plays and
				// itemPos 3 stays idle.
				Stories(
					modifier = with(scope) {
						Modifier
							.constrainAs(news_area, constrainBlock = NewsAreaStoriesConstraint)
					},
					action = pos == itemPos,
					imgUrls = activities[itemPos].activityImageUrls,
					duration = 5000,
					pos = imgPos,
					nextImgAction = nextImgAction
				)

				p1.endReplaceGroup()
			}
			p1.startReplaceGroup(0x7bb3d0b0)
			// The zones depend on imgList, not on the activity's URL list, and appear only when
			// imgList holds two or more entries.
			if (imgList.size > 1) {
				// Each zone takes a quarter of the maximum size and stacks two pointer handlers:
				// one changes the image and the other scrolls the pager.
				Spacer(
					modifier = with(scope) {
						Modifier
							.fillMaxSize(0.25f)
							.constrainAs(
								prev_button,
								constrainBlock = NewsAreaPrevButtonConstraint(news_area),
							)
							.background(colorResource(R.color.transparent))
							.pointerInput(
								key1 = Unit,
								block = NewsAreaPrevButtonPointer(preImgAction = preImgAction)
							)
							.pointerInput(
								key1 = Unit,
								block = NewsAreaPrevPagerScroll(
									pagerState = pagerState,
									scope = pagerScrollScope,
									offsetFractionState = scrollPageOffsetFraction
								)
							)
					}
				)
				// Unlike the previous zone, its pager-scroll handler also receives activities and
				// pos.
				Spacer(
					modifier = with(scope) {
						Modifier
							.fillMaxSize(0.25f)
							.constrainAs(
								next_button,
								constrainBlock = NewsAreaNextButtonConstraint(news_area),
							)
							.background(colorResource(R.color.transparent))
							.pointerInput(
								key1 = Unit,
								block = NewsAreaNextButtonPointer(nextImgAction = nextImgAction)
							)
							.pointerInput(
								key1 = Unit,
								block = NewsAreaNextPagerScroll(
									pagerState = pagerState,
									scope = pagerScrollScope,
									activities = activities,
									pos = pos,
									offsetFractionState = scrollPageOffsetFraction
								)
							)
					}
				)
			}
			p1.endReplaceGroup()
			// The favorite icon is drawn whatever the image count.
			Image(
				imageVector = favoriteIcon,
				contentDescription = null,
				modifier = with(scope) {
					Modifier
						.constrainAs(favorite_icon, constrainBlock = NewsAreaFavoriteConstraint(news_area))
						.padding(8.dp)
				}
			)
			// Taps go to this separate 60.dp spacer anchored to news_area, so the touch area
			// doesn't depend on the icon's padded size.
			Spacer(
				modifier = with(scope) {
					Modifier
						.size(60.dp)
						.constrainAs(
							favorite_bounds,
							constrainBlock = NewsAreaFavoriteBoundsConstraint(news_area),
						)
						.pointerInput(key1 = Unit, block = NewsAreaFavoritePointer(onFavoriteClicked))
				}
			)
			// Closes the replace group that was opened before createRefs.
			p1.endReplaceGroup()
			// Hands the collected constraints over once composition has been applied
			val needToInvalidateLayouts = p1.changedInstance(scope) or p1.changedInstance(channel)
			// The callback is rebuilt when the scope or channel instance changed, or when nothing
			// is remembered yet; otherwise the stored one is reused.
			var value = p1.rememberedValue()
			if (needToInvalidateLayouts || value === Composer.Companion.Empty) {
				value = NewsAreaConstraintSideEffect(scope, start, end, channel)
				p1.updateRememberedValue(value)
			}
			// SideEffect runs the remembered callback after each successful composition.
			@Suppress("UNCHECKED_CAST")
			SideEffect(value as () -> Unit)
			if (isTraceInProgress()) {
				traceEventEnd()
			}
		} else {
			// When skipping, the group keeps what was composed last time.
			p1!!.skipToGroupEnd()
		}
	}
}

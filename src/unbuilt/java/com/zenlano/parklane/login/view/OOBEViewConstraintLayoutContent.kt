/*
 * Builds the composable content of the OOBE screen's constraint layout. Two full-screen background
 * images cross-fade according to imgAlpha, with a mask drawn over them. Above these sit a
 * MEMBER/NEWS tab row, the text for the selected type and two actions that both call
 * activity.moveToHome. Each invocation writes contentTracker, which the measure policy reads, and
 * then rebuilds every constraint in the shared scope. After composition, the first run stores that
 * scope in start and end, and later runs send it through the channel. Tapping a tab calls
 * activity.onUpdateViewLayerList, while typeState decides which tab is bright and which text is
 * shown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.login.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.home.ui.OOBEType
import com.zenlano.parklane.util.Extension.convertWidthWithRatio
import com.zenlano.parklane.util.Extension.h7
import com.zenlano.parklane.util.Extension.h8
import kotlinx.coroutines.channels.Channel

class OOBEViewConstraintLayoutContent(
	private val contentTracker: MutableState<Unit>,
	private val compositionSource: Ref<CompositionSource>,
	private val scope: ConstraintLayoutScope,
	private val channel: Channel<ConstraintLayoutScope>,
	private val start: MutableState<ConstraintLayoutScope?>,
	private val end: MutableState<ConstraintLayoutScope?>,
	private val imgAlpha: State<Float>,
	private val activity: OOBEActivity,
	private val typeState: State<OOBEType>
) : @Composable () -> Unit {
	@Composable
	override fun invoke() {
		// The measure policy reads this same state object while measuring.
		contentTracker.value = Unit
		// Only an Unknown source is replaced; a source that was already set is kept.
		if (compositionSource.value == CompositionSource.Unknown) {
			compositionSource.value = CompositionSource.Content
		}
		// Clears the references and links from the previous composition, so the ones below are
		// created anew instead of piling up.
		scope.reset()

		with(scope) {
			// There are seven refs, one for each constrained child below.
			val (wallpaper, header, maskLayer, body, ggrbText, ggrb, aroundText) = createRefs()

			// 백레이어(1): MEMBER 이미지
			Image(
				painter = painterResource(id = OOBEType.MEMBER.imgId),
				contentDescription = null,
				modifier = Modifier
					.constrainAs(wallpaper) {
						start.linkTo(parent.start)
						end.linkTo(parent.end)
						top.linkTo(parent.top)
						bottom.linkTo(parent.bottom)
					}
					.graphicsLayer {
						// For example, with imgAlpha at 0.3 this MEMBER layer draws at 0.7 and the
						// NEWS layer at 0.3, so the two alphas always add up to 1.
						this.alpha = 1 - imgAlpha.value
					},
				contentScale = ContentScale.Crop,
			)

			// 백레이어(2): NEWS 이미지
			Image(
				painter = painterResource(
					id = OOBEType.NEWS.imgId
				),
				contentDescription = null,
				modifier = Modifier
					.constrainAs(header) {
						start.linkTo(parent.start)
						end.linkTo(parent.end)
						top.linkTo(parent.top)
						bottom.linkTo(parent.bottom)
					}
					.graphicsLayer {
						this.alpha = imgAlpha.value
					},
				contentScale = ContentScale.Crop,
			)

			// 마스크 레이어
			Image(
				painter = painterResource(id = R.drawable.img_mask_linear),
				contentDescription = "",
				modifier = Modifier.constrainAs(maskLayer) {
					start.linkTo(parent.start)
					end.linkTo(parent.end)
					top.linkTo(parent.top)
					bottom.linkTo(parent.bottom)
				},
				contentScale = ContentScale.Crop
			)

			// 탭 셀렉트
			Row(
				modifier = Modifier.constrainAs(body) {
					start.linkTo(parent.start)
					end.linkTo(parent.end)
					// The row is linked to the top with a 74 dp margin and also to the bottom, so
					// it sits between those two anchors.
					top.linkTo(parent.top, 74.dp)
					bottom.linkTo(parent.bottom)
				},
				verticalAlignment = Alignment.CenterVertically,
				horizontalArrangement = Arrangement.spacedBy(8.dp)
			) {
				Text(
					text = stringResource(id = OOBEType.MEMBER.tagId),
					style = h8(NotoSans),
					color = if (typeState.value == OOBEType.MEMBER) colorResource(id = R.color.white) else colorResource(
						id = R.color.white_60
					),
					modifier = Modifier.pointerInput(Unit) {
						// onPress fires as soon as a press is detected, so switching the layer
						// does not wait for the finger to lift.
						detectTapGestures(
							onPress = {
								activity.onUpdateViewLayerList(OOBEType.MEMBER)
							}
						)
					}
				)
				// The side of this square comes from 4 passed through convertWidthWithRatio(375f),
				// with 7 dp of padding around it. Because background comes after size, only that
				// square is filled.
				Spacer(
					modifier = Modifier
						.padding(7.dp)
						.size(4.convertWidthWithRatio(375f).dp)
						.background(colorResource(id = R.color.white))
				)
				Text(
					text = stringResource(id = OOBEType.NEWS.tagId),
					style = h8(NotoSans),
					color = if (typeState.value == OOBEType.NEWS) colorResource(id = R.color.white) else colorResource(
						id = R.color.white_60
					),
					modifier = Modifier.pointerInput(Unit) {
						detectTapGestures(
							onPress = {
								activity.onUpdateViewLayerList(OOBEType.NEWS)
							}
						)
					}
				)
			}

			Text(
				text = stringResource(id = typeState.value.contentId),
				modifier = Modifier
					.padding(horizontal = 20.dp)
					.constrainAs(ggrbText) {
						// Only a vertical link is given: the text sits 41 dp below the tab row and
						// shows the content for the current typeState.
						top.linkTo(body.bottom, 41.dp)
					},
				style = h7(NotoSans),
				color = colorResource(id = R.color.white),
				textAlign = TextAlign.Start
			)

			ParklanePrimaryBtn(
				text = stringResource(id = R.string.login_or_register),
				modifier = Modifier
					.padding(horizontal = 20.dp)
					.constrainAs(ggrb) {
						// The button's only link is at its bottom, 16 dp above aroundText, so it
						// stacks on top of that bottom-anchored text.
						bottom.linkTo(aroundText.top, 16.dp)
					},
				showOOBEStatus = true
			) {
				// This does the same thing as clicking the underlined text below.
				activity.moveToHome()
			}

			Text(
				text = stringResource(id = R.string.get_around_first),
				modifier = Modifier
					.wrapContentSize()
					.constrainAs(aroundText) {
						// The text is centred horizontally and pinned to the parent's bottom, and
						// the button above is positioned from it.
						start.linkTo(parent.start)
						end.linkTo(parent.end)
						bottom.linkTo(parent.bottom)
					}
					.clickable {
						activity.moveToHome()
					},
				style = h8(NotoSans),
				color = colorResource(id = R.color.white),
				textDecoration = TextDecoration.Underline
			)
		}

		// 첫 구성은 시작/끝 상태로 기록하고, 이후 구성은 채널로 전달
		SideEffect {
			// The first run, when either value is null, stores this scope as both start and end;
			// later runs leave them unchanged.
			if (start.value == null || end.value == null) {
				start.value = scope
				end.value = scope
			} else {
				// trySend never suspends. If the channel cannot accept the scope, the send fails
				// and this scope is not delivered.
				channel.trySend(scope)
			}
		}
	}
}

/*
 * Emits the home header's children into a ConstraintLayoutScope owned by the caller. It shows a
 * place chooser pill that fades with chooserAlpha and reports HOME taps, plus a row of
 * notification, member card and scan buttons shown only when isLogin is true. Each composition
 * marks contentTracker and resets and re-creates the refs. After the composition is applied, it
 * copies end into start and offers the scope to the channel.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

@Composable
internal fun HomePageInlinedLayoutContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<ConstraintLayoutScope>,
    start: MutableState<Any?>,
    end: MutableState<Any?>,
    chooserAlpha: MutableFloatState,
    onPlaceClickAction: (ChooserOffsetType) -> Unit,
    isLogin: Boolean,
    placeName: String,
    gotoNotify: () -> Unit,
    showMemberCard: () -> Unit,
    gotoScan: () -> Unit,
    hasUnReadNotify: Boolean,
) {
    // Writing this state on every composition invalidates any measure pass that reads it, as
    // HomePageInlinedLayoutMeasure does. Constraints are then measured again after the content
    // changes.
    contentTracker.value = Unit
    // Content is recorded only when no source is known yet, so a source set elsewhere is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clears the previous composition's refs so that the createRefs call below starts from a fresh
    // set each time.
    scope.reset()
    // home constrains the chooser pill and profile constrains the action row, which is only
    // emitted for logged-in users.
    val (home, profile) = scope.createRefs()
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = with(scope) {
            // Order matters here. The alpha and the outer top padding wrap the background and
            // border, so the pill starts 12.dp plus the status bar height from the top. With a
            // 24.dp status bar that is 36.dp. The inner padding spaces the text inside the pill,
            // which is also the tap area.
            Modifier
                .alpha(chooserAlpha.value)
                .padding(top = 4.dp + (Extension.getStatusBarHeight() + 8.dp), bottom = 4.dp)
                .constrainAs(home) {
                }
                .background(colorResource(R.color.neutral_10), RoundedCornerShape(70.dp))
                .border(1.dp, colorResource(R.color.neutral_20), RoundedCornerShape(70.dp))
                .padding(start = 12.dp, top = 4.dp, end = 8.dp, bottom = 4.dp)
                .pointerInput(Unit) {
                    // A tap anywhere on the pill only reports HOME, and the caller decides what
                    // the chooser does.
                    detectTapGestures { onPlaceClickAction.invoke(ChooserOffsetType.HOME) }
                }
        }
    ) {
        Text(
            text = placeName,
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
            color = colorResource(R.color.neutral),
        )

        Spacer(modifier = Modifier.width(2.dp))
        Image(
            painterResource(R.drawable.icon_24_arrow_down_grey), null
        )
    }
    // When logged out, the profile ref gets no constraints and none of the action buttons appear.
    if (isLogin) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = with(scope) {
                // The top padding is the status bar height plus 8.dp, which is 4.dp less than the
                // chooser's outer top padding.
                Modifier
                    .padding(top = (8.dp + Extension.getStatusBarHeight()))
                    .constrainAs(profile) {
                    }
            }
        ) {
            // A nested ConstraintLayout lets the badge be anchored to the icon. A tap anywhere
            // inside its 8.dp padding opens notifications.
            ConstraintLayout(
                modifier = Modifier
                    .padding(8.dp)
                    .pointerInput(Unit) {
                        detectTapGestures { gotoNotify.invoke() }
                    }
            ) {
                val (icon, badge) = createRefs()
                Image(
                    painterResource(R.drawable.icon_24_notification), null,
                    modifier = Modifier.constrainAs(icon) {
                    }
                )
                // Red dot on the icon's top end corner while there are unread notifications
                if (hasUnReadNotify) {
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .background(Color.Red, CircleShape)
                            .constrainAs(badge) {
                                top.linkTo(icon.top)
                                // this.end is needed because a bare end would refer to the
                                // composable's MutableState parameter, not the constrain scope's
                                // anchor.
                                this.end.linkTo(icon.end)
                            }
                    )
                }
            }

                Spacer(modifier = Modifier.width(4.dp))
                // The 8.dp padding widens the tap target as well as the spacing between the icons.
                Image(
                    painterResource(R.drawable.icon_24_barcode), null,
                    modifier = Modifier
                        .padding(8.dp)
                        .pointerInput(Unit) { detectTapGestures { showMemberCard() } }
                )
                Spacer(modifier = Modifier.width(4.dp))
                Image(
                    painterResource(R.drawable.icon_24_scan), null,
                    modifier = Modifier
                        .padding(8.dp)
                        .pointerInput(Unit) { detectTapGestures { gotoScan() } }
                )
            }
        }
    // This runs only after a successful composition. start then receives the end value from this
    // pass, and trySend offers the scope to the channel without suspending.
    SideEffect {
        start.value = end.value
        channel.trySend(scope)
    }
}

/*
 * Draws a shimmer placeholder for the customer page as the content of a constraint layout, then
 * hands the resulting constraints to a snapshot effect. On every composition it writes the tracker
 * state, marks the composition source as content if it was still unknown, resets the shared scope
 * and rebuilds seven references. Those references place a background image, two icons, a shimmer
 * block, a row of three shimmer stat columns and an empty area from the top down. The scope, the
 * start and end states and the channel are shared with the caller and with ConstraintSetSnapshot,
 * which runs after composition. The file-level suppression lets this code reach library members
 * that Kotlin visibility would otherwise block.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.member

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.ui.ShimmerBrush
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

/**
 * Content of the animated constraint layout shown by the customer page placeholder.
 */
internal class CustomerPagePlaceHolderContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any?>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
) {
    /**
     * The opt-in is needed for LocalOverscrollConfiguration, which is used near the end. This must
     * run as the content of the constraint layout that owns scope, because every constrainAs call
     * below registers against that scope.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is overwritten, so a source already set elsewhere is kept across
        // recompositions.
        if (compositionSource.value == CompositionSource.Unknown)
            compositionSource.value = CompositionSource.Content

        // Resetting first lets createRefs below hand back the same references on each
        // recomposition instead of adding to the previous pass's state.
        scope.reset()
        with(scope) {
            // The seven references are bound by position, and the names are only labels here:
            // _member_container constrains the scan icon and _member_btn_outline constrains the
            // bell icon.
            val (
                _bg_shadow, _member_btn_outline, _member_container,
                _test_header, _title, _member_bg_ongogin_gold, _point_area
            ) = createRefs()
            Image(
                painter = painterResource(id = R.drawable.img_bg_shadow_member),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(_bg_shadow) {
                        // Inside constrainAs, start and end resolve to the ConstrainScope anchors
                        // and not to the class's start and end state fields, because the lambda
                        // receiver is the closest implicit receiver.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                contentScale = ContentScale.Crop
            )
            // The status bar padding sits before constrainAs, so the measured child includes the
            // inset, and linking its top to parent.top puts the icon just below the status bar.
            // The trailing 8.dp enlarges the icon's box on every side.
            Image(
                painter = painterResource(id = R.drawable.icon_24_scan),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = Extension.getStatusBarHeight())
                    .constrainAs(_member_container) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .padding(8.dp)
            )

            Image(
                painter = painterResource(id = R.drawable.icon_24_bell),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = Extension.getStatusBarHeight())
                    .constrainAs(_member_btn_outline) {
                        // Linking to the scan icon's top, with the same status bar and 8.dp
                        // padding, puts both icons on one line at opposite edges.
                        top.linkTo(_member_container.top)
                        end.linkTo(parent.end)
                    }
                    .padding(8.dp)
            )
            // This full-width nested layout is placed under the shimmer block, and its only child
            // is an unsized Spacer.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(_test_header) {
                        top.linkTo(_title.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            ) {
                val placeholder = createRef()
                Spacer(
                    modifier = Modifier
                        .constrainAs(placeholder) {
                            top.linkTo(_title.bottom)
                        }
                )
            }
            // This 64.dp by 200.dp shimmer block is the anchor for the header and the stat row
            // below it. It has a top link but no start or end link.
            Spacer(
                modifier = Modifier
                    .width(64.dp)
                    .height(200.dp)
                    .constrainAs(_title) {
                        top.linkTo(_member_container.bottom)
                    }
                    .background(ShimmerBrush())
            )
            // The stat row sits 16.dp under the shimmer block. Its height is a 16 + 4 + 26 = 46.dp
            // column plus 2 × 16.dp padding, which gives 78.dp. For width, the row first removes
            // 24.dp of horizontal padding and two divider groups of 8 + 1 + 8 = 17.dp, then the
            // weighted columns share the rest equally. On a 360.dp row, each column gets (360 − 24
            // − 34) / 3 ≈ 100.7.dp.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(_member_bg_ongogin_gold) {
                        top.linkTo(
                            _title.bottom, margin = 16.dp
                        )
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .background(colorResource(id = R.color.white_60))
                    .padding(horizontal = 12.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top
            ) {
                // This is the first of three identical columns: a 30.dp label bar above a 60.dp
                // value bar, centered in the column's share.
                Column(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(
                        modifier = Modifier
                            .width(30.dp)
                            .height(16.dp)
                            .background(ShimmerBrush())
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Spacer(
                        modifier = Modifier
                            .width(60.dp)
                            .height(26.dp)
                            .background(ShimmerBrush())
                    )
                }

                Spacer(modifier = Modifier.width(8.dp))
                // The divider is 1.dp wide and 32.dp tall, and the row aligns it to the top, so it
                // is shorter than the 46.dp columns beside it.
                Spacer(
                    modifier = Modifier
                        .width(1.dp)
                        .height(32.dp)
                        .background(color = colorResource(id = R.color.neutral_20))
                )
                Spacer(modifier = Modifier.width(8.dp))

                // This second column matches the first, so a change to one usually needs repeating
                // in all three.
                Column(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(
                        modifier = Modifier
                            .width(30.dp)
                            .height(16.dp)
                            .background(ShimmerBrush())
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Spacer(
                        modifier = Modifier
                            .width(60.dp)
                            .height(26.dp)
                            .background(ShimmerBrush())
                    )
                }

                Spacer(modifier = Modifier.width(8.dp))
                Spacer(
                    modifier = Modifier
                        .width(1.dp)
                        .height(32.dp)
                        .background(color = colorResource(id = R.color.neutral_20))
                )
                Spacer(modifier = Modifier.width(8.dp))

                // This third column repeats the same bars, and it is not followed by another
                // divider.
                Column(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(
                        modifier = Modifier
                            .width(30.dp)
                            .height(16.dp)
                            .background(ShimmerBrush())
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Spacer(
                        modifier = Modifier
                            .width(60.dp)
                            .height(26.dp)
                            .background(ShimmerBrush())
                    )
                }
            }
            // Overscroll effect disabled for the content below the point area
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                // CompositionLocalProvider emits no layout node, so this Box is still a direct
                // child of the constraint layout and its constrainAs applies. The Box has no
                // content, and it is pinned under the stat row across the full width.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(_point_area) {
                            top.linkTo(_member_bg_ongogin_gold.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                )
            }
        }
        // Runs after each successful composition. The first cloned set seeds both start and end;
        // later sets go through the channel.
        SideEffect(ConstraintSetSnapshot(scope, start, end, channel))
    }
}

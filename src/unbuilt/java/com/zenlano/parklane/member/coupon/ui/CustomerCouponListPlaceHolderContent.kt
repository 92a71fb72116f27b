/*
 * Composable placeholder layout for the coupon list, stacked top to bottom in a shared constraint
 * layout scope: a background image, a toolbar with a back arrow and an empty title, the coupon tab
 * row, and a list of three empty items. Each pass marks the tracker and composition source, then
 * resets the scope and creates fresh references before any child is constrained. Clicking the back
 * arrow runs the supplied back action. The tab row shows the selected tab, but its selection
 * callback does nothing. After composition, a side effect passes the scope's constraints to the
 * start and end states or to the channel.
 */
package com.zenlano.parklane.member.coupon.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.compose.ui.unit.dp

import com.zenlano.parklane.R
import com.zenlano.parklane.member.coupon.enums.MyCouponTab
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

internal class CustomerCouponListPlaceHolderContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val selectedTab: MyCouponTab,
    private val backAction: () -> Unit
) : @Composable () -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun invoke() {
            // The tracker state is written at the start of every pass, before any layout work.
            contentTracker.value = Unit
            // Only an Unknown source becomes Content, so a source that was already recorded is
            // left unchanged.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // The scope is reset before createRefs so that this pass gets a fresh set of
            // references instead of building on the previous pass.
            scope.reset()
            // The four references in stacking order are background, toolbar, tab row (refTitle)
            // and list.
            val (refBg, refToolbar, refTitle, refContent) = scope.createRefs()

            // The background spans the parent's width from the top, and Crop scales the image to
            // fill those bounds, trimming any overflow.
            Image(
                painter = painterResource(R.drawable.img_bg_shadow_b),
                contentDescription = null,
                modifier = with(scope) {
                    Modifier
                        .fillMaxWidth()
                        .constrainAs(refBg) {
                            top.linkTo(parent.top)
                            centerHorizontallyTo(parent)
                            width = Dimension.fillToConstraints
                        }
                },
                contentScale = ContentScale.Crop
            )

            // This nested constraint layout holds the toolbar and has its own references. It is
            // padded at the top by Extension.statusBarHeight.
            ConstraintLayout(
                modifier = with(scope) {
                    Modifier
                        .fillMaxWidth()
                        .background(colorResource(R.color.transparent))
                        .constrainAs(refToolbar) {
                            top.linkTo(parent.top)
                            width = Dimension.fillToConstraints
                        }
                }.padding(top = Extension.statusBarHeight)
            ) {
                // These references belong to the nested layout, which lets the arrow's constraint
                // center on tvTitle.
                val (ivBack, tvTitle) = createRefs()
                Image(
                    painter = painterResource(R.drawable.ic_arrow_left_black_12_20),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(ivBack, CustomerCouponListPlaceHolderTitleConstraint(tvTitle))
                        .clickable(onClick = CustomerCouponListPlaceHolderBackAction(backAction))
                )
                // The title text is empty and pinned to the top center, and the back arrow is
                // centered vertically against it.
                BasicText(
                    text = "",
                    modifier = Modifier.constrainAs(tvTitle) {
                        top.linkTo(parent.top)
                        centerHorizontallyTo(parent)
                    }
                )
            }

            // The tab row is constrained directly below the toolbar. Its empty callback means
            // tapping a tab leaves selectedTab unchanged.
            CustomerCouponTabLayout(
                modifier = with(scope) {
                    Modifier
                        .fillMaxWidth()
                        .constrainAs(refTitle) {
                            top.linkTo(refToolbar.bottom)
                        }
                },
                selectedTab = selectedTab,
                tabSelected = {}
            )

            // Placeholder list content below the tabs
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                // Providing null for the overscroll configuration turns off the overscroll effect
                // for this list. The list starts below the tab row, with 12 dp of top padding and
                // 132 dp of bottom padding.
                LazyColumn(
                    modifier = with(scope) {
                        Modifier
                            .fillMaxSize()
                            .padding(horizontal = 16.dp)
                            .constrainAs(refContent) {
                                top.linkTo(refTitle.bottom)
                            }
                    },
                    contentPadding = PaddingValues(top = 12.dp, bottom = 132.dp)
                ) {
                    // Three items with empty content give the list a fixed count that draws
                    // nothing for each item.
                    items(count = 3) { }
                }
            }
            // SideEffect runs after this composition is applied, so it captures the constraints
            // that were set above.
            SideEffect(CustomerCouponListPlaceHolderSideEffect(scope, start, end, channel))
    }
}

/*
 * Draws a web view's top bar inside a ConstraintLayout scope the caller supplies: back and forward
 * icons at the start, share and close icons at the end, and a one-dp divider below the top bar
 * reference. The class is a composable function object. Each invocation writes contentTracker,
 * resets the scope, creates fresh references and lays out every child. It then compares the
 * scope's helper hash with the value taken before the reset. Click handlers come from GoBack,
 * GoForward, Share and Close, each built from the activity, with the navigation ones also given
 * their state flag.
 */
package com.zenlano.parklane.base

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R

class WebViewTopBarContent(
    private val contentTracker: MutableState<Unit>,
    private val layoutScope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val backIcon: Painter,
    private val activity: WebViewActivity,
    private val forwardIcon: Painter,
    private val topBarRef: ConstrainedLayoutReference,
    private val canGoBack: MutableState<Boolean>,
    private val canGoForward: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // Signals the layout that its content was recomposed
        contentTracker.value = Unit

        // Taken before the reset, so the check at the end can tell whether this pass changed the
        // helpers.
        val refs = layoutScope.helpersHashCode
        // Clears the previous pass's state before the references below are created.
        layoutScope.reset()

        // Four icons plus the divider. The share icon links to closeIconRef before the close icon
        // is constrained, which works because all refs exist up front.
        val (backIconRef, forwardIconRef, shareIconRef, closeIconRef, bgRef) = layoutScope.createRefs()

        // Horizontal padding shared by all four icons.
        val paddingDp = 8.dp

        val backIconModifier = with(layoutScope) {
            Modifier.constrainAs(backIconRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                bottom.linkTo(parent.bottom)
            }
        }
            .padding(horizontal = paddingDp)

        // Handler built from the activity and the canGoBack state.
        val goBackFun = GoBack(activity, canGoBack)
        Image(
            painter = backIcon,
            contentDescription = null,
            modifier = backIconModifier.clickable(onClick = goBackFun)
        )

        val forwardIconModifier = with(layoutScope) {
            Modifier.constrainAs(forwardIconRef) {
                top.linkTo(parent.top)
                // 44dp after the back icon's end; the top and bottom links centre it vertically.
                start.linkTo(backIconRef.end, 44.dp)
                bottom.linkTo(parent.bottom)
            }
        }
            .padding(horizontal = paddingDp)

        val goForwardFun = GoForward(activity, canGoForward)
        Image(
            painter = forwardIcon,
            contentDescription = null,
            modifier = forwardIconModifier
                .clickable(onClick = goForwardFun)
        )

        val shareIcon = painterResource(R.drawable.icon_24_share)

        val shareIconModifier = with(layoutScope) {
            Modifier.constrainAs(shareIconRef) {
                top.linkTo(parent.top)
                // 44dp before the close icon's start, matching the gap between back and forward.
                end.linkTo(closeIconRef.start, 44.dp)
                bottom.linkTo(parent.bottom)
            }
        }
            .padding(horizontal = paddingDp)

        val shareFun = Share(activity)
        Image(
            painter = shareIcon,
            contentDescription = null,
            modifier = shareIconModifier.clickable(onClick = shareFun)
        )

        val closeIcon = painterResource(R.drawable.icon_24_close)

        val closeIconModifier = with(layoutScope) {
            Modifier.constrainAs(closeIconRef) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            }
        }
            .padding(horizontal = paddingDp)

        val closeFun = Close(activity)
        Image(
            painter = closeIcon,
            contentDescription = null,
            modifier = closeIconModifier.clickable(onClick = closeFun)
        )

        Spacer(
            modifier = with(layoutScope) {
                // A 1dp line spanning the parent's width, just under the caller's top bar
                // reference.
                Modifier.height(1.dp).constrainAs(bgRef) {
                    top.linkTo(topBarRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            }
                .background(colorResource(id = R.color.neutral_10))
        )

        // Only when this pass changed the helper hash, onHelpersChanged runs as a side effect
        // after the composition is applied.
        if (layoutScope.helpersHashCode != refs) {
            SideEffect(onHelpersChanged)
        }
    }
}

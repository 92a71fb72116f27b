/*
 * Draws a loading placeholder inside a ConstraintLayout: a shimmering title bar followed by three
 * stacked shimmer blocks, each ending in a thin divider. Each invocation marks the shared tracker
 * and composition source, rebuilds the scope's references and constraints, then composes the
 * children. After each applied composition a SideEffect passes the scope, the start and end states
 * and the channel to PlaceHolderConstraintLayoutEffect and runs it.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.ui.ShimmerBrush
import kotlinx.coroutines.channels.Channel

/**
 * The constructor holds the states and scope shared with the surrounding layout, and the instance
 * itself serves as the composable content lambda.
 */
class PlaceHolderConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,

) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is switched to Content, and any other value already set is left
        // as it is.
        val baseRef = compositionSource
        if (baseRef.value == CompositionSource.Unknown) {
            baseRef.value = CompositionSource.Content
        }
        // Clearing the scope first keeps repeated invocations from stacking old references and
        // constraints onto the new ones.
        scope.reset()
        // Creates four references, one per top-level child, in the order the children are placed
        // below.
        val (spTitle, cPoint, cCoupon, cFooter) = scope.createRefs()
        with(scope) {
            Spacer(
                Modifier
                    .width(100.dp)
                    .height(24.dp)
                    .constrainAs(spTitle) {
                        top.linkTo(parent.top)
                        // Inside constrainAs, start is the ConstrainScope's start anchor, which
                        // shadows the class's start state.
                        start.linkTo(parent.start)
                    }
                    .background(ShimmerBrush())
            )
            // This block sits 26dp under the 24dp title, so its top is 50dp below the parent's
            // top.
            Column(
                Modifier.constrainAs(cPoint) {
                    top.linkTo(spTitle.bottom, margin = 26.dp)
                    start.linkTo(parent.start)
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A label bar, 2dp gap, value bar, 6dp gap and 1dp divider make each block 51dp
                // tall.
                Spacer(Modifier.width(30.dp).height(14.dp).background(ShimmerBrush()))
                Spacer(Modifier.height(2.dp))
                Spacer(Modifier.width(88.dp).height(28.dp).background(ShimmerBrush()))
                Spacer(Modifier.height(6.dp))
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(1.dp).background(colorResource(R.color.brand_brown_20))
                )
            }
            Column(
                Modifier.constrainAs(cCoupon) {
                    // The top lands at 50 + 51 + 22 = 123dp below the parent's top.
                    top.linkTo(cPoint.bottom, margin = 22.dp)
                    start.linkTo(parent.start)
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.width(30.dp).height(14.dp).background(ShimmerBrush()))
                Spacer(Modifier.height(2.dp))
                Spacer(Modifier.width(88.dp).height(28.dp).background(ShimmerBrush()))
                Spacer(Modifier.height(6.dp))
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(1.dp).background(colorResource(R.color.brand_brown_20))
                )
            }
            Column(
                Modifier.constrainAs(cFooter) {
                    // The top lands at 123 + 51 + 22 = 196dp, so the whole placeholder spans
                    // 247dp.
                    top.linkTo(cCoupon.bottom, margin = 22.dp)
                    start.linkTo(parent.start)
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.width(30.dp).height(14.dp).background(ShimmerBrush()))
                Spacer(Modifier.height(2.dp))
                Spacer(Modifier.width(88.dp).height(28.dp).background(ShimmerBrush()))
                Spacer(Modifier.height(6.dp))
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(1.dp).background(colorResource(R.color.brand_brown_20))
                )
            }
        }
        // SideEffect runs only after this composition is applied, so the effect sees the
        // constraints registered above. A new effect object is created and invoked each time.
        SideEffect {
            PlaceHolderConstraintLayoutEffect(scope, start, end, channel)()
        }

    }

}

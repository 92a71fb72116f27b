/*
 * Builds the opening-hours row inside a ConstraintLayoutScope supplied by the caller: a 1dp
 * divider, a clock icon and the opening-time text. Three private constraint classes each hold one
 * child's links. The layout class creates the references, wraps the constraint classes in remember
 * and attaches them to the children with constrainAs. Each call writes contentTracker and resets
 * the scope before emitting children. It then compares the scope's helper hash with the value read
 * before the reset, and if they differ it hands onHelpersChanged to a SideEffect.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

/**
 * Centers the divider between the parent edges, 38dp below the top and 29dp above the bottom.
 * Unlike the phone row's divider it sets no fillToConstraints width.
 */
private class OpenTimeSpacerConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            linkTo(
                start = parent.start,
                end = parent.end,
                top = parent.top,
                topMargin = 38.dp,
                bottom = parent.bottom,
                bottomMargin = 29.dp
            )
        }
    }
}

/**
 * Places the icon 22dp from the parent start; a horizontal bias of 0 cancels any pull from the end
 * link. It is centered vertically on the divider, with 33dp margins against both divider edges.
 */
private class OpenTimeIconConstraint(private val contentOpenTimeLine: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            linkTo(
                start = parent.start,
                startMargin = 22.dp,
                end = parent.end,
                top = contentOpenTimeLine.top,
                topMargin = 33.dp,
                bottom = contentOpenTimeLine.bottom,
                bottomMargin = 33.dp,
                horizontalBias = 0.0f
            )
        }
    }
}

/**
 * The text starts 4dp after the icon and ends 47dp before the divider's end, with margins of 27dp
 * to the parent top and 28dp to the parent bottom.
 */
private class OpenTimeTextConstraint(
    private val contentOpenTimeImg: ConstrainedLayoutReference,
    private val contentOpenTimeLine: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            linkTo(start = contentOpenTimeImg.end,
                startMargin = 4.dp,
                end = contentOpenTimeLine.end,
                endMargin = 47.dp,
                top = parent.top,
                topMargin = 27.dp,
                bottom = parent.bottom,
                bottomMargin = 28.dp,
                horizontalBias = 0.0f
            )
            // With fillToConstraints the text takes the full span between its start and end
            // anchors, so a long opening time stays inside that span.
            width = Dimension.fillToConstraints
        }
    }
}

/** ConstraintLayout content showing the shop's opening hours. */
class ShopInfoOpenTimeLayout(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val openTime: String
) {

    @Composable
    operator fun invoke() {
        // Writing the tracker lets a measure policy that reads this state, such as
        // ShopInfoMeasurePolicy, remeasure after this content recomposes.
        contentTracker.value = Unit
        // The hash is read before reset() so it can be compared once the children below have
        // redefined the helpers.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()

        with(scope) {
            // The references are destructured in order: first the divider, second the icon, third
            // the text.
            val contentOpenTime = createRefs()
            val contentOpenTimeLine: ConstrainedLayoutReference = contentOpenTime.component1()
            val contentOpenTimeImg: ConstrainedLayoutReference = contentOpenTime.component2()
            val contentOpenTimeTxt: ConstrainedLayoutReference = contentOpenTime.component3()

            Spacer(modifier = Modifier
                .height(1.dp)
                .constrainAs(contentOpenTimeLine, remember { OpenTimeSpacerConstraint() })
                .background(colorResource(id = R.color.neutral_10)))
            Image(
                painter = painterResource(id = R.drawable.icon_24_clock_b),
                contentDescription = null,
                modifier = Modifier.constrainAs(
                    contentOpenTimeImg,
                    remember(contentOpenTimeLine) { OpenTimeIconConstraint(contentOpenTimeLine) })
            )
            Text(
                text = openTime,
                modifier = Modifier.constrainAs(
                    contentOpenTimeTxt,
                    remember(
                        contentOpenTimeImg,
                        contentOpenTimeLine
                    ) { OpenTimeTextConstraint(contentOpenTimeImg, contentOpenTimeLine) }),
                color = colorResource(id = R.color.neutral),
                textAlign = TextAlign.Start,
                style = Extension.h9(NotoSans)
            )
        }
        // The callback is scheduled only when this pass changed the helpers. SideEffect runs it
        // after the composition is applied.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}

/*
 * Composable content for a transaction confirmation laid out in a ConstraintLayout scope. It shows
 * a prompt, a point icon chained with the formatted quantity, a divider behind a down arrow, and a
 * recipient line built from mobile and name. On each composition it writes contentTracker, resets
 * the scope, and re-declares every reference and constraint. After composition it snapshots the
 * scope's container into a RawConstraintSet. The first snapshot seeds both start and end, and
 * later snapshots are sent to channel.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

class TransactionConfirmContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val quantity: Long,
    private val mobile: String,
    private val name: String
) : @Composable () -> Unit {
    /**
     * Top and bottom both anchor to parent.top, the bottom with a 24dp margin, which confines the
     * prompt vertically near the top edge; left and right are inset 24dp.
     */
    private val ConfirmTextConstraint: ConstrainScope.() -> Unit = {
        top.linkTo(anchor = parent.top)
        bottom.linkTo(anchor = parent.top, margin = 24.dp)
        absoluteRight.linkTo(anchor = parent.absoluteRight, margin = 24.dp)
        absoluteLeft.linkTo(anchor = parent.absoluteLeft, margin = 24.dp)
    }

    /**
     * Takes the amount reference so the icon's end can link 8dp before the amount's start; with
     * the packed chain declared in invoke, this keeps icon and amount side by side.
     */
    private val ConfirmIconConstraint: (ConstrainedLayoutReference) -> ConstrainScope.() -> Unit =
        { pointAmountRef ->
            {
                top.linkTo(anchor = parent.top, margin = 28.dp)
                // (28 + 44).dp evaluates to 72dp as the bottom link's margin to parent.top,
                // against 28dp for the top link.
                bottom.linkTo(anchor = parent.top, margin = (28 + 44).dp)
                absoluteLeft.linkTo(anchor = parent.absoluteLeft)
                end.linkTo(anchor = pointAmountRef.start, margin = 8.dp)
            }
        }

    /**
     * Places the amount directly under the prompt and starts it at the icon's end, linking the
     * pair from the amount's side.
     */
    private val ConfirmAmountConstraint: (ConstrainedLayoutReference, ConstrainedLayoutReference) -> ConstrainScope.() -> Unit =
        { pointIconRef, confirmTextRef ->
            {
                top.linkTo(anchor = confirmTextRef.bottom)
                start.linkTo(anchor = pointIconRef.end)
            }
        }

    /**
     * The divider is only centered vertically on the arrow, so the arrow, declared after it with a
     * white background and padding, covers the middle of the line.
     */
    private val ConfirmDividerConstraint: (ConstrainedLayoutReference) -> ConstrainScope.() -> Unit =
        { doubleArrowRef ->
            {
                centerVerticallyTo(doubleArrowRef)
            }
        }

    @Composable
    override fun invoke() {
        // Writing this state notifies any reader of contentTracker, such as a measure pass that
        // reads it, that the content was recomposed.
        contentTracker.value = Unit
        // Only an Unknown source is changed to Content; any other value already set is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting first lets createRefs and the constraints below be declared anew on every
        // recomposition.
        scope.reset()

        // Six references are destructured from createRefs, one for each child declared below.
        val (confirmTextAnchor, pointIconAnchor, pointAmountAnchor, dividerAnchor, doubleArrowAnchor, transitTextAnchor) = scope.createRefs()
        // declare pointIconAnchor and pointAmountAnchor's horizontal chain.
        scope.createHorizontalChain(
            pointIconAnchor,
            pointAmountAnchor,
            chainStyle = ChainStyle.Packed
        )
        Text(
            modifier = with(scope) {
                Modifier.constrainAs(confirmTextAnchor, ConfirmTextConstraint)
            },
            text = stringResource(id = R.string.confirm_transaction_info),
            color = colorResource(id = R.color.neutral),
            style = Extension.h10(NotoSansLight),
        )
        Image(
            modifier = with(scope) {
                Modifier.constrainAs(pointIconAnchor, ConfirmIconConstraint(pointAmountAnchor))
            },
            painter = painterResource(id = R.drawable.icon_28_point),
            contentDescription = null,
        )
        // Quantities of 1000 or more are formatted by Extension.thousands; smaller ones, such as
        // 999, are shown as plain toString.
        Text(
            modifier = with(scope) {
                Modifier.constrainAs(
                    pointAmountAnchor,
                    ConfirmAmountConstraint(
                        pointIconAnchor,
                        confirmTextAnchor
                    )
                )
            },
            text = (if (quantity >= 1000L) Extension.thousands(quantity) else quantity.toString()),
            color = colorResource(
                id = R.color.brand_brown
            ),
            style = Extension.h2(NotoSans),
        )
        // A full-width 1dp line whose vertical position comes only from ConfirmDividerConstraint;
        // the background is applied after constrainAs in the modifier chain.
        Spacer(
            modifier = with(scope) {
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .constrainAs(dividerAnchor, ConfirmDividerConstraint(doubleArrowAnchor))
            }
                .background(colorResource(id = R.color.neutral_10))
        )
        // The arrow sits between the amount and the recipient line, centered horizontally; its
        // white background and 12dp by 8dp padding mask the divider behind it.
        Image(
            modifier = with(scope) {
                Modifier.constrainAs(doubleArrowAnchor) {
                    top.linkTo(pointAmountAnchor.bottom)
                    bottom.linkTo(transitTextAnchor.top)
                    centerHorizontallyTo(parent)
                }
            }
                .background(colorResource(id = R.color.white))
                .padding(horizontal = 12.dp, vertical = 8.dp),
            painter = painterResource(id = R.drawable.icon_24_double_arrow_down),
            contentDescription = null,
        )
        // The recipient line fills the transit_to string with mobile and name as its arguments and
        // sits under the arrow.
        Text(
            modifier = with(scope) {
                Modifier.constrainAs(transitTextAnchor) {
                    top.linkTo(doubleArrowAnchor.bottom)
                    centerHorizontallyTo(parent)
                }
            },
            text = stringResource(R.string.transit_to, mobile, name),
            color = colorResource(id = R.color.brand_brown),
            style = Extension.h8(NotoSans),
        )
        // Publish the freshly built constraint set to the layout
        SideEffect {
            // SideEffect runs after a successful composition, so this snapshot reflects the
            // constraints declared in this pass.
            val raw = RawConstraintSet(scope.containerObject.clone())
            // While start or end is still null, the new set becomes both, so the layout begins
            // with identical endpoints. Once both are set, later sets go through trySend, which
            // does not suspend when the channel cannot accept the value.
            if (start.value == null || end.value == null) {
                start.value = raw
                end.value = start.value
            } else {
                channel.trySend(raw)
            }
        }
    }
}

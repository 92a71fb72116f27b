/*
 * Draws a member's point summary inside a ConstraintLayout: the point balance with an icon, a
 * redeemable amount line, a point-log strip, and a row with transfer and exchange actions split by
 * a vertical divider. The class is the layout's content lambda, invoked with a Composer and a
 * changed mask. It writes to the shared tracker, source and start/end states and to the channel
 * that the surrounding layout supplies. Constraint refs are reset and then recreated on every
 * pass. Completion is signalled only after the composition is applied.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.PointInfo
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

class PointInfoContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Unit>,
    private val end: MutableState<Unit>,
    private val pointInfo: PointInfo,
    private val transferAction: () -> Unit,
    private val exchangeAction: () -> Unit,
) :
    Function2<Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2 and the composer can skip, the whole group is
        // reused and nothing below runs. For example, changed = 6 gives 6 and 3 = 2, so it skips;
        // changed = 0 gives 0, so it recomposes.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Tracing is opened only while a trace is running, and the matching traceEventEnd at the
        // end is guarded the same way so the calls stay paired.
        if (isTraceInProgress()) {
            traceEventStart(
                -74958949, changed, -1,
                "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
            )
        }
        // Writing the tracker state marks that the content ran again, for whatever observes it.
        contentTracker.value = Unit
        // The source is only promoted from Unknown, so a value that is already set is never
        // overwritten here.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting before createRefs makes each pass hand out its refs from a clean scope, so the
        // six destructured refs are rebuilt consistently every time.
        scope.reset()
        with(scope) {
            val (iconRef, balanceRef, discountRef, detailRef, actionRef, dividerRef) = createRefs()
            // A packed chain keeps the icon and the balance side by side and centres the pair
            // horizontally in the parent.
            createHorizontalChain(iconRef, balanceRef, chainStyle = ChainStyle.Packed)
            val painterPoint = painterResource(id = R.drawable.icon_28_point)
            Image(
                painter = painterPoint,
                contentDescription = null,
                modifier = Modifier.constrainAs(iconRef) {
                    // Only vertical centring is set here because the chain already places the icon
                    // horizontally.
                    centerVerticallyTo(balanceRef)
                }
            )
            val extension = Extension
            Text(
                text = extension.thousands(pointInfo.pointBalance),
                modifier = Modifier.constrainAs(balanceRef) {
                    // The balance is the vertical anchor for the whole stack: discount, detail,
                    // actions and divider all hang below it in turn.
                    top.linkTo(parent.top)
                },
                color = colorResource(id = R.color.brand_brown),
                style = extension.h3(notoSans)
            )
            Text(
                text = stringResource(
                    id = R.string.can_be_discount,
                    extension.thousands(pointInfo.redeemAmount)
                ),
                modifier = Modifier.constrainAs(discountRef) {
                    top.linkTo(balanceRef.bottom)
                    // Centring horizontally matches the discount line to the packed
                    // icon-and-balance pair above it.
                    centerHorizontallyTo(parent)
                },
                color = colorResource(id = R.color.neutral_80),
                style = extension.h9(NotoSansLight)
            )
            // Background comes before padding in the modifier chain, so the colour fills the full
            // 40dp strip and the 4dp vertical padding only insets the text.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .background(colorResource(id = R.color.neutral_5))
                    .constrainAs(detailRef) {
                        top.linkTo(discountRef.bottom)
                    }
                    .padding(vertical = 4.dp)
            ) {
                // The text has no constraints inside the nested layout, so it is placed by that
                // layout's defaults.
                Text(
                    text = stringResource(id = R.string.point_log),
                    color = colorResource(id = R.color.brand_light_brown),
                    textDecoration = TextDecoration.Underline,
                    style = extension.h7(notoSans)
                )
            }
            // The row spans the full width so that each weighted half gets an equal share of what
            // is left after the 33dp gap.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(actionRef) {
                        top.linkTo(detailRef.bottom)
                    }
                    .padding(vertical = 5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // With weight 1f on both halves, a 360dp row leaves (360 − 33) / 2 = 163.5dp for
                // each action.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .clickable { transferAction() },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_24_point_transfer),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = stringResource(id = R.string.point_translate),
                        color = colorResource(id = R.color.neutral_80),
                        style = extension.h9(NotoSansLight)
                    )
                }
                // The divider is centred on the row, which falls in the middle of this gap: 163.5
                // + 16.5 = 180dp, half of 360.
                Spacer(modifier = Modifier.width(33.dp))
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .clickable { exchangeAction() },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_24_gift_b),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = stringResource(id = R.string.exchange_coupon),
                        color = colorResource(id = R.color.neutral_80),
                        style = extension.h9(NotoSansLight)
                    )
                }
            }
            // Vertical divider between the transfer and exchange actions
            Spacer(
                modifier = Modifier
                    .width(1.dp)
                    .height(34.dp)
                    .background(colorResource(id = R.color.brand_brown_20))
                    .constrainAs(dividerRef) {
                        // Centring on actionRef ties the divider's position to the action row
                        // rather than to fixed offsets. Because it is declared after the row, it
                        // is drawn on top of it.
                        centerTo(actionRef)
                    }
            )
        }
        // SideEffect runs only after this composition has been applied, so the start state, the
        // channel signal and the end state are never seen for a pass that is discarded.
        SideEffect {
            start.value = Unit
            // trySend does not suspend, so the signal is either delivered at once or dropped. The
            // result is not checked here.
            channel.trySend(Unit)
            end.value = Unit
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}

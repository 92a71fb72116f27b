/*
 * Composes a top bar of a back icon and a title inside a constraint layout scope. Each composition
 * writes the content tracker, moves an Unknown composition source to Content, resets the scope and
 * creates fresh references. After the composition is applied, a side effect hands the scope's
 * constraints to ConstraintSetSnapshotAction, which fills start and end or sends to the channel.
 */
package com.zenlano.parklane.member.coupon.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

class CouponBarContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val backAction: () -> Unit
) {
    @Composable
    fun Content() {
        // A write here reaches any measure pass that reads this same state, as
        // ConstraintLayoutMeasurePolicy does.
        contentTracker.value = Unit
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The reset comes before createRefs, so the references are created on a freshly reset
        // scope in every composition.
        scope.reset()
        val (ivBack, clTopBar) = scope.createRefs()
        // Padding is applied before clickable, so the click area covers the icon inside the 8 dp
        // padding, not the padding itself.
        Image(
            painter = painterResource(id = R.drawable.icon_24_arrow_left_grey),
            contentDescription = null,
            modifier = with(scope) {
                Modifier.constrainAs(
                    ivBack,
                    remember(clTopBar) {
                        BackIconConstraint(clTopBar)
                    }
                )
            }
                .padding(8.dp)
                .clickable(
                    onClick = remember(backAction) { BackActionClick(backAction) }
                )
        )
        Text(
            text = stringResource(id = R.string.my_coupon),
            modifier = with(scope) {
                Modifier.constrainAs(
                    clTopBar,
                    remember {
                        TitleTextConstraint
                    }
                )
            },
            color = colorResource(id = R.color.neutral),
            style = Extension.h8(notoSans)
        )
        // SideEffect runs after every successful composition, so a snapshot is taken each time
        // this content recomposes; the action is remembered per scope and channel.
        SideEffect(
            effect = remember(scope, channel) {
                ConstraintSetSnapshotAction(scope, start, end, channel)
            }
        )
    }
}

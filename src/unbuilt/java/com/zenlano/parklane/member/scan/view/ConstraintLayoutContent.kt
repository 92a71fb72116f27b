/*
 * Supplies the composable content of a ConstraintLayout as two rows of text: a coupon row, and a
 * point row placed relative to it. Each composition writes the content tracker, records the
 * composition source and resets the scope before it creates references. Each row has an
 * underlined, clickable middle label whose click handler is remembered per activity. After
 * composition, a remembered side effect receives the scope, both alignment states and the channel.
 */
package com.zenlano.parklane.member.scan.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

internal class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Alignment.Vertical>,
    private val end: MutableState<Alignment.Vertical>,
    private val activity: ScanQrCodeActivity
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // ConstraintLayoutMeasurePolicy reads this state while measuring, so writing it here lets
        // a recomposition of the content schedule a new measure pass.
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source that was set elsewhere is kept, and the
        // check compares by identity.
        if (compositionSource.value === CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting first means the refs below are created afresh on each composition, rather than
        // being added to earlier ones.
        scope.reset()
        // mCouponRow anchors the first row, and mPointRow is constrained against it further down.
        val (mCouponRow, mPointRow) = scope.createRefs()
        Row(
            with(scope) { Modifier.constrainAs(mCouponRow, CouponRowConstraint) },
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = stringResource(R.string.gift_already_get_coupon),
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h9(NotoSansLight)
            )
            Text(
                text = stringResource(R.string.my_coupon),
                modifier = Modifier.clickable(onClick = remember(activity) {
                    CouponClickAction(activity)
                }),
                color = colorResource(id = R.color.neutral_80),
                textDecoration = TextDecoration.Underline,
                style = Extension.h9(NotoSansLight)
            )
            Text(
                text = stringResource(R.string.right_bracket),
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h9(NotoSansLight)
            )
        }
        Row(
            with(scope) {
                // The point row's constraint is built from the coupon row's ref and is rebuilt
                // only when that ref changes.
                Modifier.constrainAs(mPointRow, remember(mCouponRow) { PointRowConstraint(mCouponRow) })
            },
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = stringResource(R.string.gift_already_get_point),
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h9(NotoSansLight)
            )
            Text(
                text = stringResource(R.string.point_record),
                modifier = Modifier.clickable(onClick = remember(activity) {
                    PointRecordClickAction(activity)
                }),
                color = colorResource(id = R.color.neutral_80),
                textDecoration = TextDecoration.Underline,
                style = Extension.h9(NotoSansLight)
            )
            Text(
                text = stringResource(R.string.right_bracket_with_o),
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h9(NotoSansLight)
            )
        }

        // SideEffect runs after every successful composition. The effect object is recreated only
        // when the scope or the channel changes, and start and end stay as they were captured at
        // creation.
        SideEffect(remember(scope, channel) {
            ConstraintLayoutSideEffect(scope, start, end, channel)
        })
    }
}

/*
 * Builds the body of a ConstraintLayout that stacks point balance, coupon quantity and voucher
 * amount as three columns. Each column shows a resource label, the value string, a 6 dp gap and a
 * 1 dp divider. The columns chain downward through the constrain blocks: points sit 24 dp below
 * the grade reference, coupons 20 dp below points and vouchers 20 dp below coupons, all at the
 * parent's start. After composition, a side effect receives the scope, the start and end states
 * and the channel.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

/**
 * Holds layout state shared with the caller; the three strings are displayed exactly as passed,
 * with no formatting.
 */
class ErrorInfoConstraintContent(
    private val contentTracker: MutableState<Unit?>,
    private val compositionSource: Ref<CompositionSource?>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val pointBalance: String,
    private val couponQuantity: String,
    private val voucherAmount: String
) {
    @Composable
    operator fun invoke() {
        // Sets the tracker to Unit on every invocation, so it is non-null once this content has
        // run.
        contentTracker.value = Unit
        // Only the first run moves the source from Unknown to Content; any other value already set
        // is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Clears references made in earlier passes, so createRefs below starts afresh on each
        // recomposition.
        scope.reset()

        // Four references are destructured from createRefs; the grade reference serves only as the
        // anchor for the point column.
        val (
            rGradeWithBadges,
            cPoint,
            cCoupon,
            cVoucher
        ) = scope.createRefs()

        Column(
            modifier = with(scope) {
                // Top column, anchored under the grade reference, so the whole stack moves with
                // it.
                Modifier.constrainAs(cPoint, ErrorInfoBelowGradeConstraint(rGradeWithBadges = rGradeWithBadges))
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = stringResource(R.string.point),
                color = colorResource(R.color.neutral_80),
                style = Extension.h10(NotoSans)
            )

            Text(
                text = pointBalance,
                color = colorResource(R.color.neutral_80),
                style = Extension.h6(NotoSansMedium)
            )

            // A 6 dp gap, then a 1 dp line tinted brand_brown_20 under the value.
            Spacer(modifier = Modifier.height(6.dp))

            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(colorResource(R.color.brand_brown_20))
            )

        }

        Column(
            modifier = with(scope) {
                // Sits 20 dp under the point column's bottom, so its position follows that
                // column's height.
                Modifier.constrainAs(cCoupon, ErrorInfoBelowPointConstraint(cPoint = cPoint))
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = stringResource(R.string.coupon),
                color = colorResource(R.color.neutral_80),
                style = Extension.h10(NotoSans)
            )

            Text(
                text = couponQuantity,
                color = colorResource(R.color.neutral_80),
                style = Extension.h6(NotoSansMedium)
            )

            Spacer(modifier = Modifier.height(6.dp))

            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(colorResource(R.color.brand_brown_20))
            )

        }

        Column(
            modifier = with(scope) {
                // Last column, 20 dp under the coupon column; nothing is constrained below it.
                Modifier.constrainAs(cVoucher, ErrorInfoBelowCouponConstraint(cCoupon = cCoupon))
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = stringResource(R.string.voucher),
                color = colorResource(R.color.neutral_80),
                style = Extension.h10(NotoSans)
            )

            Text(
                text = voucherAmount,
                color = colorResource(R.color.neutral_80),
                style = Extension.h6(NotoSansMedium)
            )

            Spacer(modifier = Modifier.height(6.dp))

            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(colorResource(R.color.brand_brown_20))
            )

        }

        // SideEffect runs after each successful composition, so the action sees the constraints
        // set by this pass; it receives the same scope, states and channel that this class holds.
        SideEffect(ErrorInfoConstraintAction(scope, start, end, channel))

    }
}

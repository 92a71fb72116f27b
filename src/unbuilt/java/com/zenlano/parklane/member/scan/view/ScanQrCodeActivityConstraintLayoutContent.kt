/*
 * This composable lambda lays out two rows of text inside a ConstraintLayout scope. The first row
 * shows a clickable coupon link and the second a clickable point-record link, and each click
 * handler is bound to the activity. A run records the scope's helpers hash, resets the scope and
 * creates two fresh refs. It then places each row with a constrain block. If the helpers hash
 * changed during the pass, it schedules onHelpersChanged as a side effect.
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.util.Extension

internal class ScanQrCodeActivityConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val activity: ScanQrCodeActivity
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The tracker is written on every composition, so the shared state is touched whenever
        // this content runs; the Unit value carries no data.
        contentTracker.value = Unit
        // The hash is captured before reset so the check at the end can tell whether this pass
        // changed the scope's helpers.
        val scopeHashCode = scope.helpersHashCode
        // Reset clears what the previous pass registered, so the refs created next start from a
        // clean scope.
        scope.reset()
        // The first ref anchors the coupon row and the second the point row.
        val (couponRef, pointRef) = scope.createRefs()
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = with(scope) {
                Modifier.constrainAs(ref = couponRef, constrainBlock = ScanQrCodeActivityConstrainFirst)
            }
        ) {
            Text(
                text = stringResource(id = R.string.gift_already_get_coupon),
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h9(NotoSansLight)
            )
            // Keying remember on the activity keeps the same handler across recompositions and
            // rebuilds it only when the activity instance changes.
            val couponClick = remember(activity) { ScanQrCodeActivityCouponClick(activity) }
            Text(
                text = stringResource(id = R.string.my_coupon),
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h9(NotoSansLight),
                textDecoration = TextDecoration.Underline,
                modifier = Modifier.clickable(onClick = couponClick)
            )
            Text(
                text = stringResource(id = R.string.right_bracket),
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h9(NotoSansLight)
            )
        }
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = with(scope) {
                // The second row's block is built from couponRef and remembered per ref, so the
                // same block object is reused while the ref stays equal.
                Modifier.constrainAs(
                    ref = pointRef,
                    constrainBlock = remember(couponRef) { ScanQrCodeActivityConstrainSecond(couponRef) },
                )
            }
        ) {
            Text(
                text = stringResource(id = R.string.gift_already_get_point),
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h9(NotoSansLight)
            )
            // This is remembered per activity, like the coupon handler.
            val recordClick = remember(activity) { ScanQrCodeActivityRecordClick(activity) }
            Text(
                text = stringResource(id = R.string.point_record),
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h9(NotoSansLight),
                textDecoration = TextDecoration.Underline,
                modifier = Modifier.clickable(onClick = recordClick)
            )
            Text(
                text = stringResource(id = R.string.right_bracket_with_o),
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h9(NotoSansLight)
            )
        }
        // SideEffect runs only after the composition is applied, so onHelpersChanged fires after a
        // committed pass, and only when the helpers hash differs from the value captured at the
        // start.
        if (scope.helpersHashCode != scopeHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}

/*
 * Draws the coupon list's top bar inside a ConstraintLayout: a back arrow pinned to the start, a
 * point-balance row and a filter icon pinned to the end. The invoke body follows a fixed order. It
 * touches the tracker state, records the helpers hash, resets the scope and creates the three
 * references. It then places the children and compares the hash to decide whether onHelpersChanged
 * must run. Outside state flows in through topBarAlpha, which fades the balance row and the filter
 * icon, and through assetsDelegate, which supplies the balance. Tapping the filter sets
 * showFilterDelegate to true.
 */
package com.zenlano.parklane.coupon.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.CustomerAssets
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension

class CouponListConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val activity: CouponListActivity,
    private val topBarAlpha: MutableFloatState,
    private val filterIcon: Painter,
    private val assetsDelegate: State<CustomerAssets?>,
    private val showFilterDelegate: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // Writes the shared tracker on every composition of this content. The value is always
        // Unit, so any effect comes from the write itself being observed.
        contentTracker.value = Unit
        // The hash is read before reset so the check at the end can tell whether this pass added
        // or removed helpers.
        val helpersHashCode = scope.helpersHashCode
        // Reset clears the previous pass's references, so createRefs starts again from the same
        // state on every recomposition.
        scope.reset()
        val (btn, logo, filter) = scope.createRefs()
        Image(
            modifier =
                scope
                    .constrainAs(
                        ref = btn,
                        constrainBlock = {
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        },
                    ).padding(8.dp)
                    .clickable(
                        onClick = { activity.finish() },
                    ),
            painter = painterResource(R.drawable.icon_24_arrow_left_grey),
            contentDescription = null,
        )
        // The row is anchored only at its end to the filter's start, so it sits directly left of
        // the filter icon. It shares topBarAlpha with the filter, while the back arrow stays fully
        // opaque.
        Row(
            modifier =
                scope.constrainAs(
                    ref = logo,
                    constrainBlock = {
                        end.linkTo(filter.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                ).alpha(topBarAlpha.floatValue),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.drawable.icon_20_point),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.width(4.dp))
            // Example: null assets leave balance null and show "--". A pointBalance of 999 shows
            // "999". A value of 1000 or more goes through Extension.thousands.
            val parklane: CustomerAssets? = assetsDelegate.value
            var balance: String? = null
            when {
                parklane == null -> {}
                parklane.pointBalance >= 1000 -> {
                    balance = Extension.thousands(parklane.pointBalance)
                }
                else -> {
                    balance = parklane.pointBalance.toString()
                }
            }
            Text(
                text = balance ?: "--",
                color = colorResource(R.color.brand_brown),
                style = Extension.h9(notoSans),
            )
        }
        Image(
            modifier =
                scope
                    .constrainAs(
                        ref = filter,
                        constrainBlock = {
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        },
                    ).padding(
                        horizontal = 0.dp,
                        vertical = 4.dp,
                    ).pointerInput(Unit) {
                        // The tap only ever sets the flag to true; nothing in this content sets it
                        // back to false.
                        detectTapGestures { showFilterDelegate.value = true }
                    }.alpha(topBarAlpha.floatValue),
            painter = filterIcon,
            contentDescription = null,
        )
        // Helpers were added or removed during this pass, so the layout has to be rebuilt
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect runs the callback after this composition is applied rather than in the
            // middle of building it.
            SideEffect(effect = onHelpersChanged)
        }
    }
}

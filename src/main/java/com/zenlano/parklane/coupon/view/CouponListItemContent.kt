/*
 * Draws the header above the coupon list as a constraint layout: a title on the left, a filter
 * icon on the right, the points balance just left of the icon when logged in, and a tooltip
 * balloon anchored above the icon. Tapping the icon sets showFilter, which CouponClickHandler
 * reads to block coupon taps. The tooltip is driven by showTooltip and showedTooltip.
 * CouponTooltipContent registers a dismiss listener and reruns updateTooltipBalloon whenever
 * showTooltip changes.
 */
package com.zenlano.parklane.coupon.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.CustomerAssets
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.util.Extension
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.compose.BalloonWindow
import com.skydoves.balloon.compose.Balloon

/**
 * 優惠券列表頁標題區塊：標題、積分餘額、篩選圖示與提示。
 */
@Composable
fun LazyItemScope.CouponListItemContent(
    filterIcon: Painter,
    tooltipBuilder: Balloon.Builder,
    isLogin: State<Boolean>,
    assets: State<CustomerAssets?>,
    showFilter: MutableState<Boolean>,
    activity: CouponListActivity,
    showedTooltip: State<Boolean>,
    showTooltip: MutableState<Boolean>
) {
    ConstraintLayout(
        modifier = Modifier
            .padding(top = 32.dp)
            .fillMaxWidth()
    ) {
        // All four refs are always created, even though the points row exists only when logged in.
        // filterRef is used by the points row and the balloon before the filter image is declared,
        // which ConstraintLayout allows.
        val (textRef, pointsRef, filterRef, tooltipRef) = createRefs()

        Text(
            text = stringResource(id = R.string.coupon_area),
            modifier = Modifier.constrainAs(textRef) {
                start.linkTo(parent.start, margin = 20.dp)
                top.linkTo(parent.top)
            },
            color = colorResource(id = R.color.neutral),
            style = Extension.h6(NotoSansMedium)
        )

        // When logged out, the points row is not composed. Nothing else links to pointsRef, so the
        // other children keep their positions.
        if (isLogin.value) {
            Row(
                modifier = Modifier.constrainAs(pointsRef) {
                    // The row is tied to the filter icon rather than to the parent, so it sits 8dp
                    // left of the icon and is centred vertically against it.
                    end.linkTo(filterRef.start, margin = 8.dp)
                    top.linkTo(filterRef.top)
                    bottom.linkTo(filterRef.bottom)
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_20_point),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = assets.value?.let {
                        // Balances of 1000 or more go through Extension.thousands, and smaller
                        // ones are printed as they are, so 999 shows as "999". While assets is
                        // null, "--" is shown.
                        if (it.pointBalance >= 1000) Extension.thousands(it.pointBalance) else it.pointBalance.toString()
                    } ?: "--",
                    color = colorResource(id = R.color.brand_brown),
                    style = Extension.h9(NotoSans)
                )
            }
        }

        Image(
            painter = filterIcon,
            contentDescription = null,
            modifier = Modifier
                .padding(vertical = 4.dp)
                .constrainAs(filterRef) {
                    end.linkTo(parent.end, margin = 20.dp)
                    top.linkTo(parent.top)
                }
                .pointerInput(Unit) {
                    detectTapGestures(
                        onTap = {
                            showFilter.value = true
                        },
                    )
                }
        )

        Balloon(
            modifier = Modifier.constrainAs(tooltipRef) {
                // The balloon's anchor box sits 8dp above the icon and spans from the parent's
                // start to the icon's end. fillToConstraints makes it take that whole width.
                bottom.linkTo(filterRef.top, margin = 8.dp)
                start.linkTo(parent.start)
                end.linkTo(filterRef.end)
                width = Dimension.fillToConstraints
            },
            builder = tooltipBuilder,
            balloonContent = {
                Text(
                    text = stringResource(id = R.string.coupon_filter_tooltips),
                    color = colorResource(id = R.color.white),
                    style = Extension.h9(NotoSans)
                )
            },
        ) {
            CouponTooltipContent(
                balloonWindow = it,
                activity = activity,
                showedTooltip = showedTooltip,
                showTooltip = showTooltip,
            )
        }
    }
}

/**
 * Shows the filter tooltip once: dismissing it records that it was shown.
 */
@Composable
fun CouponTooltipContent(
    balloonWindow: BalloonWindow,
    activity: CouponListActivity,
    showedTooltip: State<Boolean>,
    showTooltip: MutableState<Boolean>
) {
    // Keying remember on activity keeps a single listener across recompositions and recreates it
    // only when the activity changes. It is still set on the window on every recomposition.
    val dismissListener = remember(activity) { DismissTooltipAction(activity, showTooltip) }
    balloonWindow.setOnBalloonDismissListener(dismissListener)
    // Because the effect is keyed on showTooltip.value, it is cancelled and restarted each time
    // that value changes, so updateTooltipBalloon sees the current state.
    LaunchedEffect(showTooltip.value) {
        updateTooltipBalloon(balloonWindow, showedTooltip, showTooltip)
    }
}

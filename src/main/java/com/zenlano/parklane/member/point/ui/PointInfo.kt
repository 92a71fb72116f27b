/*
 * Draws a member's point summary card in Jetpack Compose: the point balance with an icon, a line
 * showing the discount the points can cover, a rounded pill with this year's and next year's
 * expiring points, and two tappable actions. The outer ConstraintLayout stacks these by linking
 * each piece's top to the one above: balance, info text, pill, action row. The pill is a nested
 * ConstraintLayout whose children come from pointInfoRedeemContent, an extension on
 * ConstraintLayoutScope. The card keeps no state of its own; it redraws from the PointInfo it is
 * given and hands taps to the caller's two lambdas.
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.PointInfo
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension.h3
import com.zenlano.parklane.util.Extension.h9
import com.zenlano.parklane.util.Extension.h10
import com.zenlano.parklane.util.Extension.thousands

@Composable
fun PointInfo(
    modifier: Modifier,
    pointInfo: PointInfo,
    transferAction: () -> Unit,
    exchangeAction: () -> Unit
) {
    // Background comes before padding in the modifier chain, so the white fill covers the 20dp
    // padding as well as the content.
    ConstraintLayout(
        modifier
            .wrapContentHeight()
            .background(colorResource(R.color.white_60))
            .padding(20.dp)
    ) {
        // The six references are valid only inside this layout scope; the pill's children get
        // their own references from the nested scope.
        val (img, balanceText, infoText, pointRow, actionRow, divider) = createRefs()

        // The packed chain keeps the icon and the balance text next to each other as one group,
        // and the chain alone sets their horizontal position, since neither has a start or end
        // link of its own.
        createHorizontalChain(img, balanceText, chainStyle = ChainStyle.Packed)
        Image(
            painter = painterResource(
                R.drawable.icon_28_point
            ),
            contentDescription = null,
            modifier = Modifier.constrainAs(img) {
                // The icon has no top link; centering it on the balance text keeps it level with
                // the text whatever height the h3 style gives.
                centerVerticallyTo(balanceText)
            }
        )
        Text(
            modifier = Modifier.constrainAs(balanceText) {
                top.linkTo(parent.top)
            },
            text = thousands(pointInfo.pointBalance),
            color = colorResource(R.color.brand_brown),
            style = h3(NotoSans)
        )
        Text(
            modifier = Modifier.constrainAs(infoText) {
                // The info line lines up with the right edge of the balance text, not with the
                // card's edge.
                end.linkTo(balanceText.end)
                top.linkTo(balanceText.bottom, 4.dp)
            },
            text = stringResource (R.string.can_be_discount, thousands(pointInfo.redeemAmount)),
            color = colorResource(R.color.neutral_80),
            style = h9(NotoSansLight)
        )
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.neutral_5), RoundedCornerShape(40.dp))
                .constrainAs(pointRow) {
                    // The pill hangs 13dp under the info line, so a taller info text pushes the
                    // pill and everything after it down.
                    top.linkTo(infoText.bottom, 13.dp)
                    width = Dimension.fillToConstraints
                }
                .padding(vertical = 4.dp)
        ) {
            // Running the content in the nested scope keeps its references apart from the outer
            // ones.
            pointInfoRedeemContent(pointInfo)
        }
        Row(
            Modifier
                .fillMaxWidth()
                .constrainAs(actionRow) {
                    top.linkTo(pointRow.bottom, 16.dp)
                }
                .padding(vertical = 5.dp),
            Arrangement.Start,
            Alignment.Top
        ) {
            // Both halves take weight 1f with fill set to true, so they split whatever width is
            // left after the 33dp spacer equally, and the whole half responds to taps.
            Row(Modifier.weight(1f, true).clickable (onClick = transferAction) , Arrangement.Center, Alignment.CenterVertically) {
                Image(painter = painterResource(R.drawable.icon_24_point_transfer), contentDescription = null)
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = stringResource(id = R.string.point_translate),
                    color = colorResource(R.color.neutral_80),
                    style = h9(NotoSansLight)
                )
            }
            // This gap separates the two weighted halves, and the divider below is drawn over the
            // row by its own constraints.
            Spacer(modifier = Modifier.width(33.dp))
            Row(Modifier.weight(1f, true).clickable (onClick = exchangeAction), Arrangement.Center, Alignment.CenterVertically) {
                Image(painter = painterResource(R.drawable.icon_24_gift_b), contentDescription = null)
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = stringResource(id = R.string.exchange_coupon),
                    color = colorResource(R.color.neutral_80),
                    style = h9(NotoSansLight)
                )
            }

        }
        Spacer(
            modifier = Modifier
                .width(1.dp)
                .height(34.dp)
                .background(colorResource(id = R.color.brand_brown_20))
                .constrainAs(divider) {
                    // The divider's start sits 65dp plus 24dp, which is 89dp, from the start of
                    // the action row. It is centered vertically on that row, so it stays level
                    // with the icons.
                    start.linkTo(actionRow.start, 65.dp.plus(24.dp))
                    centerVerticallyTo(actionRow)
                }
        )
    }
}

/**
 * This year's and next year's expiring points in one packed row, with a dot between them.
 */
@Composable
fun ConstraintLayoutScope.pointInfoRedeemContent(pointInfo: PointInfo) {
    val (tvThisYear, ivDot, tvNextYear) = createRefs()
    // The packed chain keeps the two texts and the dot together as one group in the middle of the
    // pill, in this left-to-right order.
    createHorizontalChain(tvThisYear, ivDot, tvNextYear, chainStyle = ChainStyle.Packed)
    Text(
        modifier = Modifier.constrainAs(tvThisYear, DotConstraint(ivDot)),
        text = stringResource(R.string.expired_points_this_year, thousands(pointInfo.thisYearPointQuantity)),
        color = colorResource(R.color.neutral_60),
        style = h10(NotoSans)
    )
    Image(
        modifier = Modifier.constrainAs(ivDot, NextYearConstraint(tvNextYear)),
        painter = painterResource(R.drawable.icon_16_dot),
        contentDescription = null
    )
    Text(
        modifier = Modifier.constrainAs(tvNextYear, CenterVerticalConstraint),
        text = stringResource(R.string.expired_points_next_year, thousands(pointInfo.nextYearPointQuantity)),
        color = colorResource(R.color.neutral_60),
        style = h10(NotoSans)
    )
}

@Preview(showBackground = true)
@Composable
fun PointInfoPreview() {
    // The sample numbers go to the PointInfo constructor by position, so each one lands on
    // whichever field is in that place; both action lambdas do nothing in the preview.
    PointInfo(modifier = Modifier, pointInfo = PointInfo(1000, 10, 500, 1000, 10000, 5000, 666L), {}, {})
}

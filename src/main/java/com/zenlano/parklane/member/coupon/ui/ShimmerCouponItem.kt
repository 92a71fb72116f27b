/*
 * Draws a loading placeholder for one coupon row in Compose: a ticket-edge image on the left, a
 * tall bar painted with ShimmerBrush over it, and a panel to its right holding three shorter
 * brush-painted bars. ConstraintLayout lets the image decide the row height, while the bar and the
 * panel stretch to match it.
 */
package com.zenlano.parklane.member.coupon.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.zenlano.parklane.R
import com.zenlano.parklane.base.ui.ShimmerBrush

@Composable
fun ShimmerCouponItem() {
    ConstraintLayout(modifier = Modifier.padding(horizontal = 20.dp)
        .fillMaxWidth()
        .padding(bottom = 12.dp)) {
        // Each reference is bound by one constrainAs block below, so the panel can link to the
        // image's edges.
        val (ivCard, shimmerLine, container) = createRefs()

        Image(
            painter = painterResource(id = R.drawable.img_ticket_left),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.constrainAs(ivCard) {
                start.linkTo(parent.start)
                centerVerticallyTo(parent)
            }
        )
        // Composed after the Image, so this bar paints on top of the image's left part; the
        // padding comes before the background, which keeps the painted area 8dp clear of the row's
        // top and bottom.
        Spacer(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .width(100.dp)
                .fillMaxSize()
                .constrainAs(shimmerLine) {
                    start.linkTo(parent.start, margin = 8.dp)
                    centerVerticallyTo(parent)
                    height = Dimension.fillToConstraints
                }
                .background(ShimmerBrush())
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .constrainAs(container) {
                    // Spans from the image's right edge to the parent's end; with
                    // fillToConstraints on both axes and centering on the image, the panel takes
                    // exactly the image's height.
                    start.linkTo(ivCard.end)
                    end.linkTo(parent.end)
                    centerVerticallyTo(ivCard)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
                .background(colorResource(id = R.color.white_60), shape = RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp))
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // Three 14dp bars of 150, 90 and 110dp, separated by 8dp and 9dp gaps, centered
            // vertically by the Column arrangement.
            Spacer(modifier = Modifier.width(150.dp).height(14.dp).background(ShimmerBrush()))
            Spacer(modifier = Modifier.height(8.dp))

            Spacer(modifier = Modifier.width(90.dp).height(14.dp).background(ShimmerBrush()))
            Spacer(modifier = Modifier.height(9.dp))
            Spacer(modifier = Modifier.width(110.dp).height(14.dp).background(ShimmerBrush()))
        }
    }
}

/**
 * Renders the placeholder alone in the IDE preview with a background.
 */
@Preview(showBackground = true)
@Composable
fun ShimmerCouponItemPreview() {
    ShimmerCouponItem()
}

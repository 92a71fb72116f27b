/*
 * Draws a placeholder version of a voucher card: an 88dp bordered box with two stacked bars at its
 * left, plus a third bar and a dotted-line image pinned near its right edge. An outer
 * ConstraintLayout places the card and the two right-hand elements against each other. An inner
 * ConstraintLayout stacks the left bars in a packed vertical chain. Each bar is a Spacer whose
 * only visible content is a background brush from ShimmerBrush().
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.base.ui.ShimmerBrush
import com.zenlano.parklane.R

@Composable
fun ShimmerCustomerVoucherItem() {
    ConstraintLayout(
        modifier = Modifier
            .padding(top = 12.dp)
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
    ) {
        // The second reference is created but left unused, so the child ids stay as they are.
        val (clItem, clSpare, clDot, clLine) = createRefs();

        ConstraintLayout(
            modifier = Modifier
                .height(88.dp)
                .fillMaxWidth()
                .constrainAs(clItem) {
                    centerHorizontallyTo(parent)
                    // With centerHorizontallyTo linking both sides to the parent,
                    // fillToConstraints makes the card span the outer content width, which is the
                    // screen width minus 20dp on each side.
                    width = Dimension.fillToConstraints
                }
                .background(
                    colorResource(R.color.white_60),
                    shape = RoundedCornerShape(4.dp)
                )
                .border(
                    width = 1.dp,
                    color = colorResource(R.color.neutral_10),
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(vertical = 22.dp)
        ) {
            val (estItem1, estItem2, estItem3) = createRefs();

            // Packed keeps the three items adjacent and centred as a group; 24 + 4 + 16 = 44dp,
            // exactly the content height left by the padding.
            createVerticalChain(estItem1, estItem2, estItem3, chainStyle = ChainStyle.Packed)

            Spacer(
                modifier = Modifier
                    .width(74.dp)
                    .height(24.dp)
                    .constrainAs(estItem1) {
                        start.linkTo(parent.start, margin = 22.dp)
                    }
                    .background(brush = ShimmerBrush())
            )

            // Has no width or background, so it only adds a 4dp vertical gap between the two bars.
            Spacer(
                modifier = Modifier
                    .height(4.dp)
                    .constrainAs(estItem2) {
                        start.linkTo(parent.start, margin = 22.dp)
                    }
            )

            Spacer(
                modifier = Modifier
                    .width(142.dp)
                    .height(16.dp)
                    .constrainAs(estItem3) {
                        start.linkTo(parent.start, margin = 22.dp)
                    }
                    .background(brush = ShimmerBrush())
            )
        }

        Spacer(
            modifier = Modifier
                .width(40.dp)
                .height(24.dp)
                .constrainAs(clLine) {
                    // Because the card spans the full width, clItem.end coincides with the outer
                    // end, so this 40dp bar covers 28–68dp from the right edge.
                    end.linkTo(clItem.end, margin = 28.dp)
                    centerVerticallyTo(parent)
                }
                .background(brush = ShimmerBrush())
        )

        Image(
            painter = painterResource(R.drawable.img_dotted_line),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(clDot) {
                    // Ending 88dp from the right leaves a 20dp gap between the image and the left
                    // edge of the 40dp bar at 68dp.
                    end.linkTo(parent.end, margin = 88.dp)
                    centerVerticallyTo(parent)
                }
        )
    }
}

/**
 * Renders the placeholder alone on a plain background in the IDE preview.
 */
@Preview(showBackground = true)
@Composable
fun ShimmerCustomerVoucherItemPreview() {
    ShimmerCustomerVoucherItem()
}

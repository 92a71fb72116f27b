/*
 * Shows a titled, horizontally scrolling strip of coupon cards and passes taps back to the caller.
 * A ConstraintLayout places the title 20dp from the start edge with the row 16dp below it, and
 * each coupon is drawn by CouponVerticalItem, whose click is forwarded with that coupon to
 * onItemClicked.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.Coupon
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.TitleWithDecoLine
import com.zenlano.parklane.util.Extension
import java.util.ArrayList

@Composable
fun ActivityCouponArea(
    modifier: Modifier,
    coupons: ArrayList<Coupon>,
    onItemClicked: (Coupon) -> Unit
) {
    ConstraintLayout(
        modifier = modifier
    ) {
        val (tvTitle, rvCoupons) = createRefs()

        TitleWithDecoLine(
            modifier = Modifier.constrainAs(tvTitle){
                top.linkTo(parent.top)
                start.linkTo(parent.start, margin = 20.dp)
            },
            title = stringResource(id = R.string.associate_coupon),
            style = Extension.h6(NotoSansMedium)
        )
        LazyRow(
            modifier = Modifier.constrainAs(rvCoupons){
                top.linkTo(tvTitle.bottom, margin = 16.dp)
                centerHorizontallyTo(parent)
                // fillToConstraints makes the row exactly as wide as its centering constraints, so
                // it spans the parent; the 20dp content padding then lines the first card up with
                // the title.
                width = Dimension.fillToConstraints
            },
            contentPadding = PaddingValues(horizontal = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Compose requires lazy item keys to be unique, so each coupon's perkId must be
            // distinct within the list.
            items(coupons.size, key = {coupons[it].perkId}){
                val coupon = coupons[it]
                CouponVerticalItem(coupon = coupon){
                    onItemClicked(coupon)
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun Preview(){
    // With an empty list the row has no items, so the preview shows only the title.
    ActivityCouponArea(modifier = Modifier, coupons = arrayListOf()) {
    }
}

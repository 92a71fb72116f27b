/*
 * Draws a placeholder voucher card as a lazy list item. It has a shimmering image block at the
 * top, a divider line under it, and a row of two shimmering action slots split by a vertical
 * divider. The pieces are stacked top to bottom by linking each one's top to the bottom of the one
 * above.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.R
import com.zenlano.parklane.base.ui.ShimmerBrush

object VoucherListSkeletonItem {
    @Composable
    fun LazyItemScope.Content() {
        ConstraintLayout(modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .background(colorResource(id = R.color.white_60)),
        ) {
            val (image, separator, actions) = createRefs()

            // Padding comes before the size modifiers, so the shimmer fills only the 136x44dp box,
            // with 20dp of blank space above and below. That makes this slot 84dp tall.
            Spacer(modifier = Modifier
                .padding(vertical = 20.dp)
                .width(136.dp)
                .height(44.dp)
                .constrainAs(image) {
                    top.linkTo(parent.top)
                    centerHorizontallyTo(parent)
                }
                .background(ShimmerBrush())
            )
            // The separator has no horizontal links, so its placement relies on fillMaxWidth to
            // span the card.
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .constrainAs(separator) {
                    top.linkTo(image.bottom)
                }
                .background(colorResource(id = R.color.neutral_10))
            )
            // The 4dp padding is applied after constrainAs, so it insets the children. Each 24dp
            // bar plus 36dp of vertical padding gives a 60dp slot, and the row is 68dp tall.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(actions) {
                        top.linkTo(separator.bottom)
                    }
                    .padding(4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f, true) on both bars splits the width that is left evenly. For example,
                // 300dp minus 8dp of padding minus the 1dp divider leaves 145.5dp for each slot.
                Spacer(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 18.dp)
                        .height(24.dp)
                        .weight(1f, true)
                        .background(ShimmerBrush()),
                )
                // The 34dp divider is centred in the 60dp slots by verticalAlignment.
                Spacer(modifier = Modifier
                    .width(1.dp)
                    .height(34.dp)
                    .background(colorResource(id = R.color.neutral_10))
                )
                Spacer(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 18.dp)
                        .height(24.dp)
                        .weight(1f, true)
                        .background(ShimmerBrush()),
                )
            }
        }
    }
}

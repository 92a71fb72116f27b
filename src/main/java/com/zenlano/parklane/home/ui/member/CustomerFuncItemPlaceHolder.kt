/*
 * Draws a loading placeholder row: a 140 by 24 dp shimmer bar at the start, with a 1 dp divider 12
 * dp below it. The divider uses a neutral color or transparent, depending on showBottomDiv.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.zenlano.parklane.R
import com.zenlano.parklane.base.ui.ShimmerBrush

@Composable
fun CustomerFuncItemPlaceHolder(showBottomDiv: Boolean = true) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        val (sp, divider) = createRefs()
        // The shimmer fills only this fixed-size bar, not the whole row.
        Spacer(modifier = Modifier.width(140.dp).height(24.dp).constrainAs(sp) {
            start.linkTo(parent.start)
            centerVerticallyTo(parent)
        }.background(ShimmerBrush()))
            // Hiding the divider changes only its color, so the row keeps the same height whether
            // the divider shows or not.
            Spacer(
        modifier = Modifier.fillMaxWidth().height(1.dp).constrainAs(divider) {
            top.linkTo(sp.bottom, 12.dp)
            centerHorizontallyTo(parent)
            // The divider spans the full parent width between its centered horizontal links.
            width = Dimension.fillToConstraints
        }.background(colorResource(
            id = if (showBottomDiv) R.color.neutral_10 else R.color.transparent
        ))
        )
    }
}


@Preview(showBackground = true)
@Composable
fun CustomerFuncItemPlaceHolderPreview() {
    // Shows the variant with the divider visible.
    CustomerFuncItemPlaceHolder(true)
}

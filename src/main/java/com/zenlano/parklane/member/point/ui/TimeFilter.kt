/*
 * Renders a pill-shaped filter label showing a date range, followed by a down-arrow icon. The
 * label text comes from the optional range. A null range, or one equal to what
 * Extension.getNowDateAndSixMonthAgo returns for the "yyyy/MM/dd" pattern, shows a fixed string.
 * Any other range shows both ends formatted. A ConstraintLayout stacks two Spacer layers behind
 * the text Row and sizes them to it, so the pill grows with the text.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

@Composable
fun TimeFilter(
    modifier: Modifier,
    dateRange: Pair<String, String>? = null
) {
    // Pair equality compares both strings exactly, so the caller's strings must use the same slash
    // pattern to be recognised as the default.
    val durationString = if (dateRange == null || dateRange == Extension.getNowDateAndSixMonthAgo("yyyy/MM/dd")) {
        stringResource(R.string.last_six_months)
    } else {
        // The null case went to the first branch, so dateRange is non-null here. Its first and
        // second values fill the string's two format arguments in that order.
        stringResource(R.string.date_to_date, dateRange.first, dateRange.second)
    }
    ConstraintLayout(modifier = modifier) {
        // Both Spacer layers fill the Row's bounds, so they follow the Row's size.
        val (bg, volatileCardRef, textContainerRef) = createRefs()
        // The background layer takes the Row's width and height, with a rounded fill and a 1dp
        // border of the same corner radius.
        Spacer(
            modifier = Modifier
                .constrainAs(bg) {
                    centerTo(textContainerRef)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
                .background(
                    colorResource(R.color.brand_brown_20),
                    RoundedCornerShape(Dp(40f))
                )
                .border(
                    Dp(1f),
                    colorResource(R.color.brand_brown_10),
                    RoundedCornerShape(Dp(40f))
                )
        )
        // Declared after bg, so it draws above it and below the Row. The Unbounded treatment lets
        // the blur spread past its bounds.
        Spacer(
            modifier = Modifier
                .constrainAs(volatileCardRef) {
                    centerTo(bg)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
                .blur(Dp(20f), BlurredEdgeTreatment.Unbounded)
                .background(colorResource(R.color.gray_DAD5CD))
        )
        // The empty constraint block keeps the Row at wrap-content size. The padding comes after
        // constrainAs, so both layers cover it too.
        Row(
            modifier = Modifier
                .constrainAs(textContainerRef) {}
                .padding(start = Dp(20f), top = Dp(8f), end = Dp(16f), bottom = Dp(8f)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = durationString,
                color = colorResource(R.color.brand_brown_80),
                style = Extension.h9(NotoSans)
            )
            Spacer(modifier = Modifier.width(Dp(2f)))
            // A null description marks the arrow as decorative for accessibility.
            Image(
                painter = painterResource(R.drawable.icon_24_arrow_down_brown),
                contentDescription = null
            )
        }
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun TimeFilterPreview() {
    // Passes an explicit range so the preview shows the formatted branch.
    TimeFilter(Modifier, Pair("2023/06/01", "2023/12/03"))
}

/*
 * Renders a date-time string as a vertical brown card with the month label, the day number, a thin
 * divider and the hour:minute time. DateTimeVertical splits the string into those pieces and
 * passes them to View. View stacks them top to bottom in a ConstraintLayout, centering each one
 * horizontally. The preview calls View directly with fixed pieces.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.util.Extension

@Composable
fun DateTimeVertical(modifier: Modifier, dateTime: String) {
    // dateTime is split as "<year>/<month>/<day> <hour>:<minute>..."
    val split = dateTime.split(" ")
    // The year part is read but never used. For "yyyy/02/21 17:23:05" the month is "02", the day
    // is "21" and the time is "17:23". Input with no space, fewer than three "/" parts or fewer
    // than two ":" parts throws IndexOutOfBoundsException.
    val date = split[0].split("/")
    val month = date[1]
    val day = date[2]
    val time = split[1].split(":")
    // Anything after the minutes, such as seconds, is dropped.
    val hourMinute = "${time[0]}:${time[1]}"
    // The month number gets the localized month suffix from resources appended.
    View(modifier = modifier, "$month${stringResource(R.string.month)}", day, hourMinute)
}

@Preview(showBackground = true)
@Composable
fun DateTimeVerticalPreview() {
    View(modifier = Modifier, "2月", "21", "17:23")
}

@Composable
fun View(modifier: Modifier, month: String, day: String, time: String) {
    ConstraintLayout(
        modifier.background(colorResource(R.color.brand_brown))
    ) {
        // Each view links its top to the bottom of the one before it, so the order of these links
        // sets the vertical order.
        val (monthView, dayView, line, hourMinuteView) = createRefs()
        Text(
            text = month,
            color = colorResource(R.color.white),
            style = Extension.h10(NotoSansLight),
            modifier = Modifier.padding(top = 6.dp).constrainAs(monthView) {
                top.linkTo(parent.top)
                centerHorizontallyTo(parent)
            }
        )

        Text(
            text = day,
            color = colorResource(R.color.white),
            style = Extension.h5(NotoSans),
            modifier = Modifier.constrainAs(dayView) {
                top.linkTo(monthView.bottom)
                centerHorizontallyTo(parent)
            }
        )

        Spacer(modifier = Modifier.height(1.dp).constrainAs(line) {
            top.linkTo(dayView.bottom, 4.dp)
            centerHorizontallyTo(parent)
            // Together with centerHorizontallyTo(parent), this stretches the divider across the
            // full width of the layout.
            width = Dimension.fillToConstraints
        }.background(colorResource(R.color.white_20)))

        Text(
            text = time,
            color = colorResource(R.color.white_80),
            style = Extension.h10(NotoSansLight),
            modifier = Modifier.constrainAs(hourMinuteView) {
                top.linkTo(line.bottom)
                centerHorizontallyTo(parent)
            }.padding(horizontal = 18.dp, vertical = 4.dp)
        )
    }
}

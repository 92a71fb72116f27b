/*
 * Draws an event's date and time as a strip: month over day on the left, a thin divider, then the
 * time range and an optional add-to-calendar pill. DateTimeHorizontal takes raw start and end
 * timestamp strings, cuts out the display pieces, and passes plain strings to View, which only
 * lays them out. A pill tap goes back through DateTimeHorizontal, which turns both strings into
 * milliseconds before calling the caller's action.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.util.Extension.h10
import com.zenlano.parklane.util.Extension.h5
import com.zenlano.parklane.util.Extension.h9
import com.zenlano.parklane.util.Extension.toMillisSec

@Composable
fun DateTimeHorizontal(modifier: Modifier,
                       startAt: String,
                       endAt: String,
                       isOver: Boolean,
                       addToCalendarAction: (Long, Long) -> Unit) {

    // startAt / endAt are in the form "yyyy/MM/dd HH:mm:ss"
    val startAtList = startAt.split(" ")
    // Splitting the date part on "/" gives year, month and day, so indexes 1 and 2 are month and
    // day, kept as written with any leading zero; input without a space or with fewer parts throws
    // an index error.
    val startAtDateList = startAtList[0].split("/")
    val month = startAtDateList[1]
    val date = startAtDateList[2]
    // Joins only the first two colon parts, dropping seconds, so "17:23:05" becomes "17:23".
    val startTime = startAtList[1].split(":").let {
        it[0] + ":" + it[1]
    }
    // Only the time part of endAt is read, so the strip always shows the start's day even when the
    // end falls on another day.
    val endTime = endAt.split(" ")[1].split(":").let {
        it[0] + ":" + it[1]
    }

    // The month gets a unit suffix from resources, and the two times are joined by the
    // two_string_split_by_dash format.
    View(
        modifier = modifier,
        month = "${month}${stringResource(id = R.string.month)}",
        day = date,
        time = stringResource(id = R.string.two_string_split_by_dash, startTime, endTime),
        isOver = isOver,
    ) {
        // Both strings are parsed at tap time, not during composition, with the same pattern the
        // splitting above expects.
        addToCalendarAction(
            startAt.toMillisSec("yyyy/MM/dd HH:mm:ss"),
            endAt.toMillisSec("yyyy/MM/dd HH:mm:ss")
        )
    }
}

@Preview(showBackground = true)
@Composable
fun DateTimeHorizontalPreview() {

    View(
        modifier = Modifier,
        month = "2月",
        day = "21",
        time = "17:23 - 18:30",
        isOver = false
    ) {

    }
}

@Composable
fun View(
    modifier: Modifier,
    month: String,
    day: String,
    time: String,
    isOver: Boolean,
    addToCalendarAction: () -> Unit
) {
    ConstraintLayout(modifier = modifier
        .background(colorResource(id = R.color.brand_brown))
        .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        val (tvMonth, tvDay, divider, column) = createRefs()

        // Centering the month on the day number lets the day's width set the left column.
        Text(modifier = Modifier.constrainAs(tvMonth) {
            top.linkTo(parent.top)
            centerHorizontallyTo(tvDay)
        },
            text = month,
            color = colorResource(id = R.color.white),
            style = h10(NotoSansLight)
        )

        Text(modifier = Modifier.constrainAs(tvDay) {
            top.linkTo(tvMonth.bottom)
            start.linkTo(parent.start)
        },
            text = day,
            color = colorResource(id = R.color.white),
            style = h5(NotoSans)
        )

        // With fillToConstraints, the divider's height runs from the month's top to the day's
        // bottom while its width stays 1dp.
        Box(modifier = Modifier
            .width(1.dp)
            .constrainAs(divider) {
                start.linkTo(tvDay.end, 12.dp)
                linkTo(top = tvMonth.top, bottom = tvDay.bottom)
                height = Dimension.fillToConstraints
            }
            .background(colorResource(id = R.color.white_20))
        )

        // Vertical centering on the parent lines the time block up with the month and day pair.
        Column(modifier = Modifier.constrainAs(column) {
            start.linkTo(divider.end, 12.dp)
            centerVerticallyTo(parent)
            width = Dimension.fillToConstraints
        },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = time,
                color = colorResource(id = R.color.white),
                style = h9(NotoSansMedium)
            )
            // When isOver is true, both the spacer and the pill are left out, so the column holds
            // only the time text.
            if (!isOver) {
                Spacer(Modifier.height(6.dp))
                // Because clickable comes after padding, taps register only on the text inside the
                // padding, while the rounded background also covers the padding.
                Text(modifier = Modifier
                    .background(
                        colorResource(id = R.color.white_10),
                        RoundedCornerShape(32.dp)
                    )
                    .padding(horizontal = 16.dp, vertical = 1.dp)
                    .clickable {
                        addToCalendarAction()
                    },
                    text = stringResource(id = R.string.add_to_calendar),
                    color = colorResource(id = R.color.white_80),
                    style = h10(NotoSansLight),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

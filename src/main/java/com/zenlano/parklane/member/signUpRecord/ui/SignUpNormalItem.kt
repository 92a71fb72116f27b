/*
 * Draws one sign-up record as a ticket-style card: a clickable content area on top, a ticket-line
 * image, then a row of actions. SignUpNormalItem turns a SignUpRecord into plain display values
 * and lambdas bound to that record, then hands them to the private View, which only lays them out
 * and forwards taps. The preview feeds View fixed values with the map action on and check-in off,
 * so every optional element renders. The bottom row holds up to three equally weighted actions,
 * and which ones appear depends on whether a map URL exists and whether the record is checked in.
 */
package com.zenlano.parklane.member.signUpRecord.ui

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.SignUpRecord
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.util.Extension

@Composable
fun SignUpNormalItem(
    record: SignUpRecord,
    navAction: (String) -> Unit,
    onCancelSignUpClicked: (SignUpRecord) -> Unit,
    onItemClicked: (Int) -> Unit,
) {
    val imgUrl = record.activityImageUrl
    // Keeps the first 16 characters of startAt, which drops anything after the minutes when the
    // value is formatted like the preview's date-time string; a startAt shorter than 16 characters
    // throws StringIndexOutOfBoundsException.
    val dateTime = record.startAt.substring(0, 16)
    val title = record.activityName
    val hasGoogleMap = !record.googleMapUrl.isNullOrBlank()
    val isCheckIn = record.isCheckedIn
    // Both the label and its colour switch on check-in: checked in gives signed_up in neutral_40,
    // otherwise sign_up in neutral_80.
    val checkText = stringResource(if (record.isCheckedIn) R.string.signed_up else R.string.sign_up)
    val checkTextColor = colorResource(if (record.isCheckedIn) R.color.neutral_40 else R.color.neutral_80)
    View(
        imgUrl,
        dateTime,
        title,
        hasGoogleMap,
        isCheckIn,
        checkText,
        checkTextColor,
        {
            // This callback is reachable only when the navigation action is shown, which requires
            // googleMapUrl to be non-blank.
            navAction(record.googleMapUrl)
        },
        {
            onCancelSignUpClicked(record)
        },
        {
            // Item taps report only the signUpId, while cancel taps above pass the whole record.
            onItemClicked(record.signUpId)
        }
    )
}

@Preview(showBackground = true, showSystemUi = true)
@PreviewLightDark()
@Composable
fun SignUpNormalItemPreview() {
    val checkText = stringResource(R.string.sign_up)
    val checkTextColor = colorResource(R.color.neutral_80)
    val imgUrl = ""
    val dateTime = "2024/02/21 16:30"
    // The very long title checks how the content area handles overflowing text.
    val title = "Activity NameActivity NameActivity NameActivity NameActivity NameActivity NameActivity NameActivity NameActivity NameActivity NameActivity NameActivity NameActivity NameActivity NameActivity NameActivity Name"
    // Passing true for the map flag and false for check-in makes all three bottom actions and both
    // dividers render.
    View(
        imgUrl,
        dateTime,
        title,
        true,
        false,
        checkText,
        checkTextColor,
        {
        },
        {
        },
        {
        }
    )
}

@Composable
private fun View(
    imgUrl: String,
    dateTime: String,
    title: String,
    hasGoogleMapUrl: Boolean,
    isCheckIn: Boolean,
    checkText: String,
    checkTextColor: Color,
    navAction: () -> Unit,
    onCancelSignUpClicked: () -> Unit,
    onItemClicked: () -> Unit,
) {
    val context = LocalContext.current
    // The 16dp bottom padding spaces consecutive items apart.
    ConstraintLayout(modifier = Modifier.padding(bottom = 16.dp).fillMaxWidth()) {
        // The three children stack vertically. Each is pinned to both parent edges with
        // fillToConstraints, so all of them share the full item width.
        val (card, ticketLine, bottomRow) = createRefs()
        // Only the top corners are rounded here and only the bottom corners of the action row, so
        // the two halves and the ticket line between them read as one card.
        ConstraintLayout(
            modifier = Modifier.constrainAs(card) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            }.background(colorResource(R.color.white_60), RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
                .padding(start = 8.dp, top = 8.dp, end = 8.dp)
                .clickable {
                    onItemClicked()
                }
        ) {
            ConstraintLayout(
                modifier = Modifier.fillMaxWidth()
                    .wrapContentHeight()
                    .clickable {
                        // The inner layout and the outer card both call onItemClicked, so a tap on
                        // the content opens the item no matter which one receives it.
                        onItemClicked()
                    }
            ) {
                // SignUpNormalItemContent is called with these arguments and its result is invoked
                // immediately inside this layout.
                SignUpNormalItemContent(imgUrl, onItemClicked, dateTime, title)()
            }
        }
        // FillBounds stretches the line drawable to the width set by the constraints rather than
        // keeping its aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.img_ticket_line),
            modifier = Modifier.constrainAs(ticketLine) {
                top.linkTo(card.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
        // Each action uses weight(1f), so visible actions split the leftover width equally after
        // the 1dp dividers. For example, with all three shown each gets about a third.
        Row(
            modifier = Modifier.constrainAs(bottomRow) {
                top.linkTo(ticketLine.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            }.background(colorResource(R.color.white_60), RoundedCornerShape(bottomStart = 4.dp, bottomEnd = 4.dp))
                .padding(start = 8.dp, end = 8.dp, bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (hasGoogleMapUrl) {
                Row(
                    modifier = Modifier.weight(1f).clickable { navAction() },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_24_navigation_b),
                        contentDescription = null
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.navigation),
                        color = colorResource(R.color.neutral_80),
                        style = Extension.h9(NotoSansLight)
                    )
                }
                // A 1dp vertical divider that separates navigation from the following action. Its
                // height comes from Extension.convertHeightWithRatio with the values 24 and 812f.
                Spacer(
                    Modifier
                        .height(Extension.convertHeightWithRatio(24, 812f).dp)
                        .width(1.dp)
                        .background(colorResource(R.color.brand_brown_20))
                )
            }

            // Cancelling is offered only before check-in; once checked in, both this action and
            // its divider are omitted.
            if (!isCheckIn) {
                Row(
                    modifier = Modifier.weight(1f).clickable { onCancelSignUpClicked() },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_24_close),
                        contentDescription = null
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.cancel_sign_up),
                        color = colorResource(R.color.neutral_80),
                        style = Extension.h9(NotoSansLight)
                    )
                }
                Spacer(
                    Modifier
                        .height(Extension.convertHeightWithRatio(24, 812f).dp)
                        .width(1.dp)
                        .background(colorResource(R.color.brand_brown_20))
                )
            }
            // This action is always present and always opens the item. If there is no map URL and
            // the record is checked in, it is the only child and spans the full row.
            Row(
                modifier = Modifier.weight(1f).clickable { onItemClicked() },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The check-in icon appears only before check-in; afterwards only the signed_up
                // label is shown.
                if (!isCheckIn) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_24_checkin_b),
                        contentDescription = null
                    )
                    Spacer(Modifier.width(8.dp))
                }
                Text(
                    text = checkText,
                    color = checkTextColor,
                    style = Extension.h9(NotoSansLight)
                )
            }


        }
    }
}

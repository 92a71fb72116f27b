/*
 * Renders one sign-up record as a ticket-style card in Compose: a tappable head with cover image,
 * date and title, a ticket-line divider image, then a footer row of action buttons. SignUpHeadItem
 * turns a SignUpRecord into plain values and zero-argument lambdas for the private View, so View
 * never sees the record type. Each footer action reports back to the caller with the record, its
 * map URL or its sign-up id. Which footer buttons appear depends on two flags: whether a map URL
 * exists and whether the user has checked in.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.SignUpRecord
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.util.Extension

/**
 * Resolves the string and color resources here, so View receives final values. A checked-in record
 * gets signed_up text in neutral_40; any other record gets sign_up in neutral_80.
 */
@Composable
fun SignUpHeadItem(
    record: SignUpRecord,
    navAction: (String) -> Unit,
    onCancelSignUpClicked: (SignUpRecord) -> Unit,
    onItemClicked: (signUpId: Int) -> Unit
) {
    // hasGoogleMapUrl is false for a null, empty or whitespace-only URL, which hides the
    // navigation button. When it is shown, navAction passes record.googleMapUrl unchanged.
    View(
        imgUrl = record.activityImageUrl,
        dateTime = record.startAt,
        title = record.activityName,
        hasGoogleMapUrl = !record.googleMapUrl.isNullOrBlank(),
        isCheckIn = record.isCheckedIn,
        checkText = stringResource(if (record.isCheckedIn) R.string.signed_up else R.string.sign_up),
        checkTextColor = colorResource(if (record.isCheckedIn) R.color.neutral_40 else R.color.neutral_80),
        navAction = {
            navAction(record.googleMapUrl)

        },
        onCancelSignUpClicked = {
            onCancelSignUpClicked(record)
        },
        onItemClicked = {
            onItemClicked(record.signUpId)
        }
    )
}

/**
 * Drives View directly with an empty image URL and a very long repeated title. This checks that
 * the title wraps inside the info column rather than overflowing the card.
 */
@Composable
@Preview(showBackground = true)
fun SignUpHeadItemPreview() {
    View(
        imgUrl = "",
        dateTime = "2024/2/21 17:20:30",
        title = "Activity NameActivity NameActivity NameActivity NameActivity NameActivity NameActivity NameActivity NameActivity NameActivity NameActivity NameActivity NameActivity NameActivity NameActivity NameActivity Name",
        hasGoogleMapUrl = true,
        isCheckIn = false,
        checkText = stringResource(R.string.sign_up),
        checkTextColor = colorResource(R.color.neutral_80),
        navAction = {

        },
        onCancelSignUpClicked = {
        },
        onItemClicked = {
        }
    )
}

/**
 * Stacks three pieces in an outer ConstraintLayout: head, divider image and footer. The head has
 * rounded top corners and the footer rounded bottom corners, both on white_60, so with the divider
 * between them they read as one ticket.
 */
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
    onItemClicked: () -> Unit
) {
    val context = LocalContext.current
    // The 16dp bottom padding spaces consecutive cards when several are listed.
    ConstraintLayout(modifier = Modifier
        .padding(bottom = 16.dp)
        .fillMaxWidth()
    ) {
        val (head, image, footer) = createRefs()

        // clickable comes after padding in the chain, so the tap area is the content inside the
        // 8dp inset, not the padded edge.
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(head, TopAnchorFillConstraint)
                .background(
                    colorResource(id = R.color.white_60),
                    RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)
                )
                .padding(start = 8.dp, top = 8.dp, end = 8.dp)
                .clickable {
                    onItemClicked()
                }
        ) {
            val (cover, info) = createRefs()
            // The cover is pinned to the head's top-left corner, and the info column is laid out
            // 12dp after its end edge.
            AsyncImage(
                model = imgUrl,
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(cover) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    },
                contentScale = ContentScale.Crop
            )
            Column(
                modifier = Modifier.constrainAs(info) {
                    top.linkTo(parent.top)
                    start.linkTo(cover.end, 12.dp)
                    end.linkTo(parent.end)
                    // fillToConstraints sets the column width to the space between cover end plus
                    // 12dp and the parent end, so long dates and titles wrap inside it.
                    width = Dimension.fillToConstraints
                }
            ) {
                Text(
                    dateTime,
                    color = colorResource(id = R.color.neutral_80),
                    style = Extension.h9(NotoSansLight)
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    title,
                    color = colorResource(id = R.color.neutral_80),
                    style = Extension.h9(NotoSansLight)
                )
            }
        }

        // The divider is constrained only at its top, below the head. FillBounds stretches the
        // drawable to its bounds without keeping its aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.img_ticket_line),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(image) {
                    top.linkTo(head.bottom)
                },
            contentScale = ContentScale.FillBounds
        )

        // Every inner button Row uses weight(1f), so visible buttons split the width equally. For
        // example, with a map URL and no check-in, three buttons take a third each; a checked-in
        // record without a map URL shows only the check button, filling the row.
        Row(
            modifier = Modifier
                .constrainAs(footer) {
                    top.linkTo(image.bottom)
                }
                .background(
                    colorResource(id = R.color.white_60),
                    RoundedCornerShape(bottomEnd = 4.dp, bottomStart = 4.dp)
                )
                .padding(start = 8.dp, end = 8.dp, bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The 1dp separator after navigation always has a button to its right, because the
            // check button is always present. Its height in dp comes from
            // Extension.convertHeightWithRatio(24, 812f).
            if (hasGoogleMapUrl) {
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .clickable {
                            navAction()
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_24_navigation_b),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        stringResource(R.string.navigation),
                        color = colorResource(id = R.color.neutral_80),
                        style = Extension.h9(NotoSansLight)
                    )
                }

                Spacer(
                    modifier = Modifier
                        .height(Extension.convertHeightWithRatio(24, 812f).dp)
                        .width(1.dp)
                        .background(color = colorResource(R.color.brand_brown_20))
                )
            }

            // Cancelling is offered only before check-in; once checked in, this button and its
            // separator disappear.
            if (!isCheckIn) {
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .clickable {
                            onCancelSignUpClicked()
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_24_close),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        stringResource(R.string.cancel_sign_up),
                        color = colorResource(id = R.color.neutral_80),
                        style = Extension.h9(NotoSansLight)
                    )
                }

                Spacer(
                    modifier = Modifier
                        .height(Extension.convertHeightWithRatio(24, 812f).dp)
                        .width(1.dp)
                        .background(color = colorResource(R.color.brand_brown_20))
                )
            }

            // Always shown. Tapping it calls onItemClicked, the same callback as tapping the head,
            // so it reports the record's signUpId.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .clickable {
                        onItemClicked()
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // The check-in icon and its gap appear only before check-in; afterwards only the
                // signed_up text remains, in its dimmer color.
                if (!isCheckIn) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_24_checkin_b),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                }
                Text(
                    checkText,
                    color = checkTextColor,
                    style = Extension.h9(NotoSansLight)
                )
            }
        }

    }

}

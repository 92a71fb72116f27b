/*
 * Builds the success screen shown after a session check-in, filling it from one
 * SessionCheckInResult. A full-screen background image sits behind a vertical stack of success
 * icon, title, hint and check-in timestamp, each constrained below the one before it. Under the
 * stack, a translucent card shows the checked-in count, activity name, a divider and a
 * date/duration pair. The bottom button is pinned to the parent's bottom edge rather than to the
 * stack, and its click goes to ReturnResultAction built around the hosting activity.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.text.style.TextAlign

import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.SessionCheckInResult
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension

@Composable
internal fun CheckInResultViewContent(result : SessionCheckInResult, activity : CheckInResultActivity) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Every reference here is used exactly once by the constrainAs call of the matching child,
        // so adding a child means adding a name to this list.
        val (background, icon, title, hint, date, card, button) = createRefs()

        Image(
            painter = painterResource(id = R.drawable.img_bg_shadow_street),
            contentDescription = null,
            modifier = Modifier.constrainAs(background) {
                // Linking all four edges to the parent, together with ContentScale.Crop, stretches
                // the image over the whole screen and crops any overflow instead of letting it
                // appear letterboxed.
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            contentScale = ContentScale.Crop
        )
        // The status-bar padding comes before constrainAs, so the icon's top is linked to the
        // parent's top and then moved down by the status-bar height, keeping it clear of the
        // system bar.
        Image(
            painter = painterResource(id = R.drawable.icon_64_success),
            contentDescription = null,
            modifier = Modifier.padding(top = Extension.statusBarHeight)
                .constrainAs(icon) {
                    top.linkTo(parent.top)
                    centerHorizontallyTo(parent)
                }
        )
        Text(
            text = stringResource(id = R.string.check_in_success),
            style = Extension.h6(NotoSansMedium),
            color = colorResource(id = R.color.brand_brown),
            modifier = Modifier.constrainAs(title) {
                top.linkTo(icon.bottom)
                centerHorizontallyTo(parent)
            }
        )
        Text(
            text = stringResource(id = R.string.check_in_success_hint),
            style = Extension.h8(NotoSans),
            color = colorResource(id = R.color.neutral_80),
            modifier = Modifier.constrainAs(hint) {
                top.linkTo(title.bottom)
                // Centering on the icon gives the same horizontal center as the parent, because
                // the icon is itself centered on the parent.
                centerHorizontallyTo(icon)
            }
        )
        // Only the first 16 characters are shown, so a 19-character timestamp drops its last 3. A
        // value shorter than 16 characters makes substring throw StringIndexOutOfBoundsException.
        Text(
            text = result.writeOffAt.substring(0, 16),
            style = Extension.h10(NotoSansLight),
            color = colorResource(id = R.color.neutral_60),
            modifier = Modifier.constrainAs(date) {
                top.linkTo(hint.bottom)
                centerHorizontallyTo(icon)
            }
        )
        // Modifier order matters here: the first 20dp padding is an outer margin outside the
        // white_60 background, while the later 20dp/16dp padding insets the content inside that
        // background.
        ConstraintLayout(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .constrainAs(card) {
                    top.linkTo(date.bottom)
                    centerHorizontallyTo(parent)
                }
                .background(colorResource(id = R.color.white_60))
                .padding(horizontal = 20.dp, vertical = 16.dp)
        ) {
            val (refTitle, refName, refDivider, refDateTitle, refDate, refTimeTitle, refTime) = createRefs()

            Text(
                modifier = Modifier.constrainAs(refTitle) {
                    top.linkTo(parent.top)
                    centerHorizontallyTo(parent)
                },
                text = stringResource(R.string.signup_count, result.checkedInQuantity),
                style = Extension.h6(NotoSansMedium),
                color = colorResource(id = R.color.brand_brown)
            )
            Text(
                modifier = Modifier.constrainAs(refName, BelowTitleLayout(refTitle)),
                text = result.activityName,
                style = Extension.h8(NotoSans),
                textAlign = TextAlign.Center,
                color = colorResource(id = R.color.neutral)
            )
            // Height and background together draw a 1dp line, and the shape of the line comes from
            // the constraint passed to constrainAs.
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .constrainAs(refDivider, BelowTvName(refName))
                    .background(colorResource(id = R.color.neutral_10)),
            )
            // The date label is placed using both the divider above it and its own value, so the
            // two pieces of label and value are positioned as a pair.
            Text(
                modifier = Modifier.constrainAs(refDateTitle, DateValueConstraint(refDivider, refDate)),
                text = stringResource(R.string.signup_date),
                style = Extension.h9(NotoSans),
                color = colorResource(id = R.color.neutral_60)
            )
            Text(
                modifier = Modifier.constrainAs(refDate) {
                    top.linkTo(refDateTitle.bottom)
                    // Starting at the parent's start edge puts the date on the left side of the
                    // card, opposite the duration, which ends at the parent's end edge.
                    start.linkTo(parent.start)
                },
                text = result.date,
                style = Extension.h7(NotoSansMedium),
                color = colorResource(id = R.color.brand_brown)
            )
            Text(
                modifier = Modifier.constrainAs(refTimeTitle, TimeValueConstraint(refDivider, refTime)),
                text = stringResource(R.string.signup_time),
                style = Extension.h9(NotoSans),
                color = colorResource(id = R.color.neutral_60)
            )
            Text(
                modifier = Modifier.constrainAs(refTime) {
                    top.linkTo(refTimeTitle.bottom)
                    end.linkTo(parent.end)
                },
                text = result.duration,
                style = Extension.h7(NotoSansMedium),
                color = colorResource(id = R.color.brand_brown)
            )
        }
        // Only the parent's bottom edge anchors the button, so its position does not depend on how
        // tall the card grows.
        ParklanePrimaryBtn(
            btnText = stringResource(id = R.string.showed_check_in_result),
            modifier =
            Modifier
                .padding(horizontal = 20.dp).constrainAs(button) {
                    bottom.linkTo(parent.bottom)
                    centerHorizontallyTo(parent)
                },
            enable = true,
            onClickAction = ReturnResultAction(activity))
    }
}

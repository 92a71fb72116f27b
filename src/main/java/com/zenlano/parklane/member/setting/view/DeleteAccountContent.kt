/*
 * Builds the account-deletion notice screen inside one ConstraintLayout. A cropped shadow image
 * and a close button sit at the top, with the title and description chained below them. A padded,
 * scrolling box of notice text fills the space down to a full-width agree button at the bottom.
 * The caller owns the scroll position and both boolean states. The button's enabled flag is read
 * from canClicked, and a tap only sets showDeleteAccountAlert to true, leaving any confirmation to
 * whatever observes that state.
 */
package com.zenlano.parklane.member.setting.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.NumberWithText
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension

/**
 * Reading canClicked.value during composition subscribes to it, so changing it from outside
 * recomposes this screen and toggles the button. showDeleteAccountAlert is only ever written here.
 */
@Composable
internal fun DeleteAccountContent(
    activity: DeleteAccountActivity,
    scrollState: ScrollState,
    canClicked: MutableState<Boolean>,
    showDeleteAccountAlert: MutableState<Boolean>
) {
    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {
        // Each reference names one child for constraint links. Children point at one another
        // through these names, so adding or removing a child means editing this list and every
        // link that uses the name.
        val (
            bg_shadow,
            close_btn,
            header,
            description,
            contentContainer,
            deleteAccountBtn
        ) = createRefs()

        Image(
            painterResource(R.drawable.img_bg_shadow_b),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(bg_shadow) {
                    // Only the top is linked. The image keeps its own height, scaled by Crop to
                    // fill the full width.
                    top.linkTo(parent.top)
                },
            contentScale = ContentScale.Crop
        )

        // The status-bar padding comes first, pushing the icon below the system bar. The 8.dp
        // padding comes before clickable, so the tap area includes those 8.dp on every side.
        Image(
            painterResource(R.drawable.icon_24_close_grey),
            contentDescription = null,
            modifier = Modifier
                .padding(top = Extension.statusBarHeight)
                .constrainAs(close_btn) {
                    // Linking both start and end to the parent centres the child horizontally. The
                    // same pattern is used for the header, description and button.
                    linkTo(parent.start, parent.end)
                    top.linkTo(parent.top)
                }
                .padding(8.dp)
                .clickable(onClick = CloseAction(activity))
        )

        Text(
            text = stringResource(R.string.delete_account_title),
            style = Extension.h6(fontFamily = NotoSansMedium),
            modifier = Modifier.constrainAs(
                header,
            ) {
                linkTo(parent.start, parent.end)
                // The header hangs off close_btn, and the description and content box hang off the
                // header in turn, so moving the close button shifts everything below it.
                top.linkTo(close_btn.bottom, margin = 12.dp)
            },
            color = colorResource(id = R.color.neutral)
        )

        Text(
            text = stringResource(R.string.delete_account_description),
            style = Extension.h8(fontFamily = NotoSansLight),
            modifier = Modifier.constrainAs(
                description,
            ) {
                linkTo(parent.start, parent.end)
                top.linkTo(header.bottom, margin = 4.dp)
            },
            color = colorResource(id = R.color.brand_brown_80)
        )

        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .constrainAs(contentContainer) {
                    // Top and bottom anchors plus fillToConstraints make the box's height the gap
                    // between them. For example, with the description ending at 300dp and the
                    // button starting at 700dp, the height is (700 − 20) − (300 + 20) = 360dp.
                    top.linkTo(description.bottom, margin = 20.dp)
                    bottom.linkTo(deleteAccountBtn.top, margin = 20.dp)
                    height = Dimension.fillToConstraints
                }
                .background(
                    color = colorResource(id = R.color.white_40),
                )
                .padding(16.dp)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Paragraphs are separated by 20.dp gaps.
            Text(
                text = stringResource(R.string.delete_account_content_description),
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h9(fontFamily = NotoSansLight)
            )

            Spacer(modifier = Modifier.height(20.dp))

            Text(
                text = stringResource(R.string.delete_account_content_subtitle),
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h9(fontFamily = NotoSansLight)
            )

            Spacer(modifier = Modifier.height(20.dp))

            Text(
                text = stringResource(R.string.delete_account_content_1),
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h9(fontFamily = NotoSansLight)
            )

            Spacer(modifier = Modifier.height(20.dp))

            Text(
                text = stringResource(R.string.delete_account_content_2),
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h9(fontFamily = NotoSansLight)
            )

            // Only a 4.dp gap is used here, which keeps the numbered list close to the paragraph
            // that introduces it.
            Spacer(modifier = Modifier.height(4.dp))

            // number_with_dot is formatted with 1, 2 and 3 to label each item, and each row spans
            // the full column width.
            NumberWithText(stringResource(R.string.number_with_dot, 1),stringResource(R.string.delete_account_content_2_1), modifier = Modifier.fillMaxWidth())
            NumberWithText(stringResource(R.string.number_with_dot, 2),stringResource(R.string.delete_account_content_2_2), modifier = Modifier.fillMaxWidth())
            NumberWithText(stringResource(R.string.number_with_dot, 3),stringResource(R.string.delete_account_content_2_3), modifier = Modifier.fillMaxWidth())

            Spacer(modifier = Modifier.height(20.dp))

            Text(
                text = stringResource(R.string.delete_account_content_3),
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h9(fontFamily = NotoSansLight)
            )

            Spacer(modifier = Modifier.height(20.dp))

            Text(
                text = stringResource(R.string.delete_account_content_4),
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h9(fontFamily = NotoSansLight)
            )

            Spacer(modifier = Modifier.height(20.dp))

            Text(
                text = stringResource(R.string.delete_account_content_5),
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h9(fontFamily = NotoSansLight)
            )
        }

        // The bottom padding equals the navigation bar height, which lifts the button above the
        // system bar. Because the button is anchored to the parent bottom, the content box above
        // it shrinks accordingly.
        ParklanePrimaryBtn(
            stringResource(R.string.agree_account),
            modifier = Modifier
                .padding(start = 20.dp, end = 20.dp, bottom = Extension.navigationBarHeight)
                .fillMaxWidth()
                .constrainAs(deleteAccountBtn) {
                    bottom.linkTo(parent.bottom)
                    linkTo(parent.start, parent.end)
                },
            enable = canClicked.value
        ) {
            // The click only flips the flag, and nothing else happens here.
            showDeleteAccountAlert.value = true
        }
    }
}

/*
 * Shows a full-screen dimmed overlay after a code scan, with a gift card and a close icon in the
 * top-right corner. ScanCodeGiftCard uses giftCanGet to choose the header background, header text
 * and optional top decoration. It passes these, the gift list and both callbacks to View, which
 * lays out the overlay. View keeps the tooltip state and hands it, with the header data and
 * onItemClicked, to GiftCardHeader. cancelAction runs only from the close icon.
 */
package com.zenlano.parklane.member.scan.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.Gift
import com.zenlano.parklane.member.scan.enums.GiftType
import com.zenlano.parklane.util.Extension

@Composable
fun ScanCodeGiftCard(
    giftCanGet: Boolean,
    gifts: ArrayList<Gift>,
    onItemClicked: (GiftType, String) -> Unit,
    cancelAction: () -> Unit,
) {
    // Gold assets mean the gift can still be claimed and gray means it cannot; for example,
    // giftCanGet = false gives the gray background and the already-redeemed text.
    val headerBg = painterResource(
        if (giftCanGet) R.drawable.img_gift_head_bg_gold
        else R.drawable.img_gift_head_bg_gray
    )

    val headerText = stringResource(
        if (giftCanGet) R.string.gift_deliver_to_your_account
        else R.string.event_has_been_redeemed
    )

   // There is no decoration in the redeemed state, so View skips the top Image and the panel
   // starts right under the close icon.
   val topDeco =
       if (giftCanGet) painterResource(R.drawable.img_gift_head_gold)
       else null

    View(giftCanGet, topDeco, headerBg, headerText, gifts, onItemClicked, cancelAction)
}

@Preview(showBackground = true)
@Composable
fun ScanCodeCouponListPreview() {
    val topDeco = painterResource(R.drawable.img_gift_head_gold)
    val headerBg = painterResource(R.drawable.img_gift_head_bg_gold)
    val headerText = stringResource(R.string.gift_deliver_to_your_account)

    // The preview uses the gold, claimable look with an empty gift list and no-op callbacks, so
    // taps inside it do nothing.
    val mockData = arrayListOf<Gift>()

    View(true, topDeco, headerBg, headerText, mockData, {_, _ ->}, {})
}

/**
 * topDeco defaults to null, but both callers in this file pass it explicitly; headerBg,
 * headerText, gifts and onItemClicked go to GiftCardHeader unchanged.
 */
@Composable
fun View(giftCanGet: Boolean, topDeco: Painter? = null, headerBg: Painter, headerText: String, gifts: ArrayList<Gift>, onItemClicked: (GiftType, String) -> Unit, cancelAction: () -> Unit) {
    // Tooltip visibility lives here, not in GiftCardHeader, and the header changes it through the
    // state. Plain remember resets it when View leaves composition.
    val showTooltips = remember { mutableStateOf(false) }

    // Padding comes before fillMaxSize and background, so the dim color does not cover the bottom
    // strip as tall as Extension.navigationBarHeight.
    ConstraintLayout(
        modifier = Modifier
            .padding(bottom = Extension.navigationBarHeight)
            .fillMaxSize()
            .background(colorResource(id = R.color.black_60))
            // Consumes taps so they do not reach the content behind the overlay
            .pointerInput(Unit) { detectTapGestures {} }
    ) {
        // The card's top links to the close icon's bottom, so the icon's measured height decides
        // how far down the card begins.
        val (card, close) = createRefs()

        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .constrainAs(card) {
                    top.linkTo(close.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top) {

            topDeco?.let {
                Image(modifier = Modifier
                    .height(
                        Extension.convertHeightWithRatio(
                            44,
                            812f
                        ).dp
                    ),
                    painter = it,
                    contentDescription = null)
            }

            // This panel's height comes from Extension.convertHeightWithRatio, like the decoration
            // above it, and the gray rounded background holds all header content.
            ConstraintLayout(modifier =
                Modifier
                    .fillMaxWidth()
                    .height(
                        Extension.convertHeightWithRatio(
                            438,
                            812f
                        ).dp)
                    .background(colorResource(R.color.background_gray_dark), RoundedCornerShape(8.dp))) {

                // showTooltips is passed as the MutableState itself, not its value, so anything
                // GiftCardHeader writes lands in View's remembered state.
                GiftCardHeader(headerBg, headerText, giftCanGet, gifts, onItemClicked, showTooltips)
            }
        }

        // The close icon only has its width set and uses crop scaling, and its tap handler is the
        // only place cancelAction is called.
        Image(modifier = Modifier
            .width(Extension.convertWidthWithRatio(40, 375f).dp)
            .constrainAs(close) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            }
            .pointerInput(Unit) { detectTapGestures { cancelAction() } },
            painter = painterResource(R.drawable.icon_40_close), contentDescription = null, contentScale = ContentScale.Crop)
    }
}

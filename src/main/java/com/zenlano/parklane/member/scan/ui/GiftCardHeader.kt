/*
 * Fills a card body inside the caller's ConstraintLayout: it extends ConstraintLayoutScope and
 * takes its refs from that scope, laying out a header image, a header row and a scrolling gift
 * list constrained below that row. The header row is its own ConstraintLayout, so its text and
 * tooltip chain against each other rather than against the card. giftCanGet and the shared
 * showTooltips state are only passed on to TooltipAnchorContent, and each gift row reports taps
 * through onItemClicked.
 */
package com.zenlano.parklane.member.scan.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.Gift
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.member.scan.enums.GiftType
import com.zenlano.parklane.util.Extension

/**
 * Body of the gift card: the header image, the header text with its tooltip, and the scrolling
 * gift list below them.
 */
@Composable
fun ConstraintLayoutScope.GiftCardHeader(
    headerBg: Painter,
    headerText: String,
    giftCanGet: Boolean,
    gifts: ArrayList<Gift>,
    onItemClicked: (GiftType, String) -> Unit,
    showTooltips: MutableState<Boolean>,
) {
    // These refs belong to the caller's layout, so every constraint set here resolves against the
    // caller's ConstraintLayout.
    val (imgRef, clHead, scrollRef) = createRefs()
    Image(
        painter = headerBg,
        contentDescription = null,
        modifier = Modifier.clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)).constrainAs(imgRef, ScanCodeGiftCardTopConstraint),
        contentScale = ContentScale.Crop
    )
    // Header row laid out in its own ConstraintLayout
    ConstraintLayout(modifier = Modifier.constrainAs(clHead, HeadTopConstraint)) {
        val (header, tooltips) = createRefs()
        // A packed chain keeps the text and the tooltip anchor side by side and centres them as
        // one group.
        createHorizontalChain(header, tooltips, chainStyle = ChainStyle.Packed)
        Text(
            text = headerText,
            modifier = Modifier.constrainAs(header, CenterVerticalConstraint),
            color = colorResource(id = R.color.neutral),
            style = Extension.h6(NotoSansMedium)
        )
        // The constraint is remembered per header ref, so recomposition reuses one instance; the
        // anchor content is handed the balloon's window.
        Balloon(
            builder = rememberBalloonBuilder(block = TooltipBuilderConfig),
            modifier = Modifier.constrainAs(tooltips, remember(header) { CenterVerticalToHeadConstraint(header) }),
            balloonContent = {
                Text(
                    text = stringResource(id = R.string.gift_deliver_to_your_account_tooltips),
                    color = colorResource(id = R.color.white),
                    style = Extension.h9(NotoSans)
                )
            }
        ) { TooltipAnchorContent(giftCanGet, showTooltips)(it) }
    }
    // Horizontal padding applies before constrainAs, and bottom padding sits outside
    // verticalScroll, so the scrolling area stops 16 dp above the card's bottom.
    Column(
        modifier = Modifier.padding(horizontal = 16.dp).constrainAs(scrollRef, remember(clHead) { ClHeadBelowConstraint(clHead) }).padding(bottom = 16.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Rows per gift: a quantity of 1 gives one row, and a point gift gives one row whatever
        // its quantity. A coupon gives one identical row per unit, so quantity 3 gives three rows
        // and 0 gives none.
        gifts.forEach {
            if (it.giftQuantity == 1) {
                GiftItem(gift = it, onItemClicked = onItemClicked)
            } else if (it.giftType == GiftType.Point) {
                GiftItem(gift = it, onItemClicked = onItemClicked)
            } else if (it.giftType == GiftType.Coupon) {
                // One item per coupon
                repeat(it.giftQuantity) { _ ->
                    GiftItem(gift = it, onItemClicked = onItemClicked)
                }
            }
        }
        // Extra space after the last row, inside the scrolled content.
        Spacer(modifier = Modifier.height(16.dp))
    }
}

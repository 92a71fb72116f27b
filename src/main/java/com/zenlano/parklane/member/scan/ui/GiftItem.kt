/*
 * Renders one gift entry (points or a coupon) as a ticket-shaped row. GiftItem turns a Gift's type
 * and receive status into plain values: whether it can be clicked, the date line and its color,
 * whether a mask covers the thumbnail and with what label, and the display name. It then passes
 * these to the stateless View composable, which draws them. View lays out a ticket-edge image, a
 * thumbnail with an optional dark mask, and a text column. A tap reaches the caller only when the
 * row is clickable, and it receives the gift type and coupon id.
 */
package com.zenlano.parklane.member.scan.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.Gift
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.member.scan.enums.CouponReceiveStatus
import com.zenlano.parklane.member.scan.enums.GiftType
import com.zenlano.parklane.member.scan.enums.PointReceiveStatus
import com.zenlano.parklane.util.Extension

/**
 * Shows a masked coupon row in the IDE preview. The empty imgUrl makes View fall back to the local
 * empty drawable, and the date text is placeholder text.
 */
@Preview(showBackground = true)
@Composable
fun CustomerCouponItemPreview() {
    View(
        canClick = true,
        type = GiftType.Coupon,
        imgUrl = "",
        name = "",
        description = "",
        dateText = "YYYY/MM/DD 生效-YYYY/MM/DD",
        dateColor = R.color.neutral_60,
        showMask = true,
        maskText = "未生效",
        onItemClicked = {}
    )
}

@Composable
fun GiftItem(
    gift: Gift,
    onItemClicked: (giftType: GiftType, couponId: String) -> Unit,
) {
    // Points are clickable only in CanGet. Coupons are clickable in every status except
    // AlreadySent, so Ineffective and ExpiredIn14Days coupons still react to taps. Any other gift
    // type never does.
    val canClick = when (gift.giftType) {
        GiftType.Point -> {
            gift.pointReceiveStatus == PointReceiveStatus.CanGet
        }
        GiftType.Coupon -> {
            gift.couponReceiveStatus != CouponReceiveStatus.AlreadySent
        }
        else -> false
    }
    // For point and coupon gifts, the `when` below rewrites this value on each composition, so the
    // text follows the current gift's dates.
    val dateText = remember {
        mutableStateOf("")
    }
    when (gift.giftType) {
        GiftType.Point -> {
            // A point gift shows its expiry date from endAt, or nothing when endAt is null.
            dateText.value = gift.endAt?.let { stringResource(R.string.expired_date, it) } ?: ""
        }
        GiftType.Coupon -> {
            dateText.value = when (gift.couponReceiveStatus) {
                // A coupon that is not yet effective shows a start-to-end range, but only when
                // both dates are non-blank. For example, a startAt with a blank endAt yields empty
                // text rather than half a range.
                CouponReceiveStatus.Ineffective -> {
                    val startAt = gift.startAt
                    if (startAt.isNullOrBlank()) {
                        ""
                    } else {
                        val endAt = gift.endAt
                        if (endAt.isNullOrBlank()) {
                            ""
                        } else stringResource(R.string.effective_date, gift.startAt, gift.endAt)
                    }
                }
                else -> gift.endAt?.let { stringResource(R.string.expired_date, it) } ?: ""
            }
        }
        else -> {}
    }
    // Red marks only coupons in ExpiredIn14Days. Points and all other coupon statuses use
    // neutral_60.
    val dateColor = if (gift.giftType == GiftType.Coupon && gift.couponReceiveStatus == CouponReceiveStatus.ExpiredIn14Days) {
        R.color.red
    } else R.color.neutral_60
    // Because showMask is keyed on the gift, it resets to false when a different gift arrives.
    // maskText has no key, but it is only shown while showMask is true, and the two are always set
    // together below.
    val showMask = remember(gift) { mutableStateOf(false) }
    val maskText = remember { mutableStateOf("") }
    // Points are masked as already sent only in AlreadySent. Coupons are masked in Ineffective
    // ("ineffective") and AlreadySent ("already sent"). Every other case leaves the mask off.
    when (gift.giftType) {
        GiftType.Point -> {
            if (gift.pointReceiveStatus == PointReceiveStatus.AlreadySent) {
                showMask.value = true
                maskText.value = stringResource(R.string.already_sent)
            }
        }
        GiftType.Coupon -> {
            when (gift.couponReceiveStatus) {
                CouponReceiveStatus.Ineffective -> {
                    showMask.value = true
                    maskText.value = stringResource(R.string.ineffective)
                }
                CouponReceiveStatus.AlreadySent -> {
                    showMask.value = true
                    maskText.value = stringResource(R.string.already_sent)
                }
                else -> {}
            }
        }
        else -> {}
    }
    // A coupon uses its own couponName. Any other gift shows giftQuantity formatted through the
    // point_amount string.
    val name = if (gift.giftType == GiftType.Coupon) gift.couponName else stringResource(R.string.point_amount, gift.giftQuantity)
    // The click lambda always forwards gift.couponId, including for point gifts. It is only
    // invoked when canClick is true.
    View(
        canClick = canClick,
        type = gift.giftType,
        imgUrl = gift.couponImageUrl,
        name = name,
        description = gift.couponDescription,
        dateText = dateText.value,
        dateColor = dateColor,
        showMask = showMask.value,
        maskText = maskText.value,
        onItemClicked = { onItemClicked.invoke(gift.giftType, gift.couponId) }
    )
}

/**
 * Stateless drawing of one row. Every decision arrives already resolved, so this function only
 * maps its arguments to layout.
 */
@Composable
private fun View(
    canClick: Boolean,
    type: GiftType,
    imgUrl: String?,
    name: String,
    description: String?,
    dateText: String,
    dateColor: Int,
    showMask: Boolean,
    maskText: String,
    onItemClicked: () -> Unit,
) {
    val context = LocalContext.current
    // pointerInput is keyed on canClick and onItemClicked. When either changes, the tap detector
    // restarts with the new values instead of keeping the ones captured at the first composition.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .pointerInput(canClick, onItemClicked) { detectTapGestures { if (canClick) onItemClicked.invoke() } }
    ) {
        // Each ref anchors one child: the ticket edge, the thumbnail, the mask and the text
        // column.
        val (ivTicketLeft, ivImage, ivMask, llContent) = createRefs()
        Image(
            painter = painterResource(id = R.drawable.img_ticket_left),
            contentDescription = null,
            modifier = Modifier.constrainAs(ivTicketLeft) {
                start.linkTo(parent.start)
                centerVerticallyTo(parent)
            },
            contentScale = ContentScale.Crop
        )

        // A null or blank URL skips network loading and shows a local drawable instead: the point
        // image for points, or the empty image for anything else.
        if (imgUrl.isNullOrBlank()) {
            val image = when (type) {
                GiftType.Point -> R.drawable.img_point_change
                else -> R.drawable.img_empty_s
            }
            Image(
                painter = painterResource(id = image),
                contentDescription = null,
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .width(100.dp)
                    .fillMaxSize()
                    .constrainAs(ivImage) {
                        start.linkTo(parent.start, margin = 8.dp)
                        centerVerticallyTo(ivTicketLeft)
                        // Centering on the ticket edge links both the top and bottom to it.
                        // fillToConstraints then makes the thumbnail as tall as the ticket-edge
                        // image, less the 8dp vertical padding.
                        height = Dimension.fillToConstraints
                    },
                contentScale = ContentScale.Crop
            )
        } else {
            // A non-blank URL is loaded by Coil. If loading fails, the same empty drawable used
            // for missing URLs is shown.
            AsyncImage(
                model = imgUrl,
                contentDescription = null,
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .width(100.dp)
                    .fillMaxSize()
                    .constrainAs(ivImage) {
                        start.linkTo(parent.start, margin = 8.dp)
                        centerVerticallyTo(ivTicketLeft)
                        height = Dimension.fillToConstraints
                    },
                error = painterResource(id = R.drawable.img_empty_s),
                contentScale = ContentScale.Crop
            )
        }

        // The mask repeats the thumbnail's padding, width and constraints so it covers exactly the
        // same area. It is declared after the image, so it draws on top of it.
        if (showMask) {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .width(100.dp)
                    .fillMaxSize()
                    .constrainAs(ivMask) {
                        start.linkTo(parent.start, margin = 8.dp)
                        centerVerticallyTo(ivTicketLeft)
                        height = Dimension.fillToConstraints
                    }
                    .background(colorResource(id = R.color.black_60))
            ) {
                Text(
                    text = maskText,
                    color = colorResource(id = R.color.white),
                    style = Extension.h10(NotoSans)
                )
            }
        }

        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxSize()
                .constrainAs(llContent) {
                    // The column starts at the ticket edge's end and stretches to the parent's
                    // end. Its height matches the ticket edge through the same vertical centering
                    // and fillToConstraints.
                    start.linkTo(ivTicketLeft.end)
                    end.linkTo(parent.end)
                    centerVerticallyTo(ivTicketLeft)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
                .background(
                    color = colorResource(id = R.color.white_60),
                    shape = RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp)
                )
                .padding(horizontal = 16.dp)
        ) {
            // The name may wrap to two lines before it is cut with an ellipsis.
            Text(
                text = name,
                color = colorResource(id = R.color.neutral),
                style = Extension.h9(NotoSans),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            // The description line and its 2dp spacer appear only for non-blank text, so an absent
            // description leaves no gap.
            if (!description.isNullOrBlank()) {
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = description,
                    color = colorResource(id = R.color.neutral_80),
                    style = Extension.h10(NotoSansLight),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }

            Spacer(modifier = Modifier.height(4.dp))
            // The date is drawn in the color GiftItem chose, which is red only for coupons
            // expiring within 14 days.
            Text(
                text = dateText,
                color = colorResource(id = dateColor),
                style = Extension.h10(NotoSansLight)
            )
        }
    }

}

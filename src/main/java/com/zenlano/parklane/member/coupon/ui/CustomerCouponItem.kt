/*
 * Draws one ticket-shaped coupon row. CustomerCouponItem turns the coupon status and its dates
 * into a date line, a date color and a mask label, then passes them to View, which only lays them
 * out. The preview calls View directly with fixed values. View dims the image with a labelled mask
 * for statuses other than USABLE and EXPIRED_IN_14_DAYS, and passes taps to itemClick with the
 * coupon id and barcode index.
 */
package com.zenlano.parklane.member.coupon.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.member.coupon.enums.MyCouponStatus
import com.zenlano.parklane.util.Extension

@Composable
fun CustomerCouponItem(
    modifier: Modifier? = null,
    couponId: String,
    barcodeIndex: String,
    couponStatus: MyCouponStatus,
    imgUrl: String?,
    name: String,
    description: String?,
    startDate: String?,
    endDate: String?,
    usedDate: String?,
    itemClick: ((couponId: String, barcodeIndex: String) -> Unit)? = null
) {
    // INEFFECTIVE shows a range only when both start and end dates are non-blank, and otherwise an
    // empty string. USED shows usedDate, and every other status shows endDate. For example, USED
    // with a null usedDate gives "", so View draws an empty date line.
    val date: String = when (couponStatus) {
        MyCouponStatus.INEFFECTIVE -> if (startDate.isNullOrBlank() || endDate.isNullOrBlank()) "" else stringResource(
            R.string.effective_date,
            startDate,
            endDate
        )

        MyCouponStatus.USED -> usedDate?.let { stringResource(R.string.used_date, it) } ?: ""
        else -> endDate?.let { stringResource(R.string.expired_date, it) } ?: ""
    }
    // Only EXPIRED_IN_14_DAYS turns the date red. The value is a color resource id, which View
    // resolves with colorResource.
    val dateColor: Int =
        if (couponStatus == MyCouponStatus.EXPIRED_IN_14_DAYS) R.color.red else R.color.neutral_60
    // Any status other than these three gets an empty label. For USABLE and EXPIRED_IN_14_DAYS,
    // View draws no mask, so the label is never shown.
    val maskText: String = when (couponStatus) {
        MyCouponStatus.INEFFECTIVE -> stringResource(R.string.ineffective)
        MyCouponStatus.USED -> stringResource(R.string.used)
        MyCouponStatus.EXPIRED -> stringResource(R.string.expired)
        else -> ""
    }

    // A null imgUrl becomes "", so View's blank check picks the local placeholder instead of
    // starting a load.
    View(
        modifier = modifier,
        couponId = couponId,
        barcodeIndex = barcodeIndex,
        status = couponStatus,
        imgUrl = imgUrl ?: "",
        name = name,
        description = description,
        dateText = date,
        dateColor = dateColor,
        maskText = maskText,
        itemClick = itemClick
    )
}

/**
 * Calls View directly, so the date and mask text here are literal samples and are not built from
 * the status.
 */
@Preview(showBackground = true)
@Composable
fun CustomerCouponItemPreview() {
    View(
        couponId = "3345678",
        barcodeIndex = "",
        status = MyCouponStatus.USED,
        imgUrl = "",
        name = "",
        description = "",
        dateText = "YYYY/MM/DD 生效-YYYY/MM/DD",
        dateColor = R.color.neutral_60,
        maskText = "未生效",
        itemClick = { _, _ -> }
    )
}

@Composable
fun View(
    modifier: Modifier? = null,
    couponId: String,
    barcodeIndex: String,
    status: MyCouponStatus,
    imgUrl: String,
    name: String,
    description: String?,
    dateText: String,
    dateColor: Int,
    maskText: String,
    itemClick: ((couponId: String, barcodeIndex: String) -> Unit)? = null
) {

    val context = LocalContext.current
    // A non-null modifier replaces this whole chain, including the padding and the tap handler. In
    // that case View sets no click handling, and the caller's modifier decides tap behavior.
    val actualModifier = modifier ?: Modifier
        .padding(horizontal = 20.dp)
        .fillMaxWidth()
        .padding(bottom = 12.dp)
        .pointerInput(Unit) {
            detectTapGestures {
                // When itemClick is null, a tap is detected but nothing happens.
                itemClick?.invoke(couponId, barcodeIndex)
            }
        }

    ConstraintLayout(modifier = actualModifier) {
        // The image and the mask use identical constraints and sizing, so the mask sits exactly
        // over the image. The info column is placed to the right of ivTicketLeft.
        val (ivTicketLeft, ivTicketImg, ivMask, ivInfo) = createRefs()

        Image(
            painter = painterResource(R.drawable.img_ticket_left),
            modifier = Modifier.constrainAs(ivTicketLeft) {
                start.linkTo(parent.start)
                // The left ticket piece is the anchor. The image, mask and info column all center
                // on it vertically and fill to constraints, so it sets their height.
                centerVerticallyTo(parent)
            },
            contentDescription = null,
            contentScale = ContentScale.Crop
        )

        // A blank URL shows the placeholder drawable directly. Otherwise AsyncImage loads the URL
        // and shows the same drawable if loading fails.
        if (imgUrl.isBlank()) {
            Image(
                painter = painterResource(R.drawable.img_empty_s),
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .width(100.dp)
                    .fillMaxSize()
                    .constrainAs(ivTicketImg) {
                        start.linkTo(parent.start, 8.dp)
                        centerVerticallyTo(ivTicketLeft)
                        // Combined with centerVerticallyTo(ivTicketLeft), this makes the image as
                        // tall as the left piece, minus the 8dp vertical padding. The image is
                        // fixed at 100dp wide.
                        height = Dimension.fillToConstraints
                    },
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
        } else {
            AsyncImage(
                model = imgUrl,
                error = painterResource(R.drawable.img_empty_s),
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .width(100.dp)
                    .fillMaxSize()
                    .constrainAs(ivTicketImg) {
                        start.linkTo(parent.start, 8.dp)
                        centerVerticallyTo(ivTicketLeft)
                        height = Dimension.fillToConstraints
                    },
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
        }

        // Dim the image with a label for coupons that can no longer be used
        if (status != MyCouponStatus.EXPIRED_IN_14_DAYS && status != MyCouponStatus.USABLE) {
            // Only shown for the dimmed statuses. The semi-transparent black background darkens
            // the image, and the label is centered on top.
            Box(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .width(100.dp)
                    .fillMaxSize()
                    .constrainAs(ivMask) {
                        start.linkTo(parent.start, 8.dp)
                        centerVerticallyTo(ivTicketLeft)
                        height = Dimension.fillToConstraints
                    }
                    .background(colorResource(R.color.black_60)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    maskText,
                    color = colorResource(R.color.white),
                    style = Extension.h10(NotoSans)
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .constrainAs(ivInfo) {
                    // The column stretches from the left piece's end to the parent's end. Only its
                    // right corners are rounded.
                    start.linkTo(ivTicketLeft.end)
                    end.linkTo(parent.end)
                    centerVerticallyTo(ivTicketLeft)
                    height = Dimension.fillToConstraints
                }
                .background(
                    colorResource(R.color.white_60),
                    RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp)
                )
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // Long names wrap to at most two lines, then end in an ellipsis.
            Text(
                name,
                color = colorResource(R.color.neutral),
                style = Extension.h9(NotoSans),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            // A null or blank description skips both the text and its 2dp spacer, so the name is
            // followed directly by the 4dp gap and the date.
            if (!description.isNullOrBlank()) {
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    description,
                    color = colorResource(R.color.neutral_80),
                    style = Extension.h10(NotoSansLight),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                dateText,
                color = colorResource(dateColor),
                style = Extension.h10(NotoSansLight),
            )
        }
    }
}

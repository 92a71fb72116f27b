/*
 * Renders one coupon card for a vertical list. CouponVerticalItem turns a Coupon into display
 * strings and flags: status mask text, a joined qualification list, a free flag and a formatted
 * point count. It hands them to View, which lays them out in a ConstraintLayout around a fixed
 * 140dp image. Optional pieces (the countdown tag, the status mask and the qualification tag) are
 * composed only when their inputs call for them. The preview feeds View fixed values so every
 * optional piece shows.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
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
import com.zenlano.parklane.api.model.result.Coupon
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.ui.CostPoint
import com.zenlano.parklane.base.ui.TagGradeLimit
import com.zenlano.parklane.home.enums.CouponStatus
import com.zenlano.parklane.util.Extension

@Composable
fun CouponVerticalItem(
    coupon: Coupon,
    onItemClicked: () -> Unit,
) {
    // These remembered states are overwritten from the coupon on every recomposition, so they
    // always mirror the current coupon rather than keeping independent state.
    val url = remember {
        mutableStateOf("")
    }
    val isRunningOut = remember {
        mutableStateOf(false)
    }
    val statusText = remember {
        mutableStateOf("")
    }
    val showMask = remember {
        mutableStateOf(false)
    }
    val limit = remember {
        mutableStateOf("")
    }
    val title = remember {
        mutableStateOf("")
    }
    val isFree = remember {
        mutableStateOf(false)
    }
    val points = remember {
        mutableStateOf("")
    }


    url.value = coupon.perkImageUrl
    isRunningOut.value = coupon.isRunningOut
    // Only the not-started and exchange-finished statuses get text; every other status, including
    // CanGet, maps to an empty string.
    statusText.value = when (coupon.perkStatus) {
        CouponStatus.NotStartYet.code -> stringResource(id = R.string.not_start_yet)
        CouponStatus.ExchangedFinished.code -> stringResource(id = R.string.exchange_finished)
        else -> ""
    }
    // The flag is true for any status other than CanGet, but View draws the overlay only when the
    // mask text is also non-blank. A status outside the two named ones therefore shows no mask.
    showMask.value = coupon.perkStatus != CouponStatus.CanGet.code

    //資格條件以逗號字串串接
    limit.value = ""
    // The value is cleared first because the remembered state survives recomposition; without the
    // reset the names would pile up on each pass. A null or empty list leaves it blank, which
    // hides the tag in View.
    coupon.qualifications?.let { qualifications ->
        qualifications.forEachIndexed { index, qualification ->
            limit.value += qualification
            // The separator is skipped after the last entry, so three qualifications A, B, C give
            // A, comma, B, comma, C with no trailing comma.
            if (index != qualifications.lastIndex) {
                limit.value += stringResource(id = R.string.comma)
            }
        }
    }

    title.value = coupon.perkName
    // The coupon counts as free only when points are exactly zero.
    isFree.value = (coupon.points == 0)
    // Values of 1000 and up go through Extension.thousands. Anything below, such as 999, is shown
    // with plain toString.
    points.value = if (coupon.points >= 1000) {
        Extension.thousands(coupon.points)
    } else {
        coupon.points.toString()
    }

    View(
        url = url.value,
        isRunningOut = isRunningOut.value,
        maskText = statusText.value,
        showMask = showMask.value,
        limit = limit.value,
        title = title.value,
        isFree = isFree.value,
        point = points.value,
        onItemClicked = { onItemClicked() },
    )
}

@Composable
@Preview(showBackground = true, showSystemUi = true)
fun CouponVerticalItemPreview() {
    // Every optional element is switched on, with a long title to exercise the two-line ellipsis.
    View(
        url = "",
        isRunningOut = true,
        maskText = "MASK",
        showMask = true,
        limit = "黑卡、金卡、銀卡",
        title = "coupon.perkName 阿拉啦啦啦啦啦啦啦啦啦",
        isFree = false,
        point = "1,000",
        onItemClicked = { },
    )
}

@Composable
fun View(
    url: String,
    isRunningOut: Boolean,
    maskText: String,
    showMask: Boolean,
    limit: String,
    title: String,
    isFree: Boolean,
    point: String,
    onItemClicked: () -> Unit,
) {
    val context = LocalContext.current
    ConstraintLayout(
        modifier = Modifier.pointerInput(onItemClicked) {
            detectTapGestures(
                onTap = {
                    onItemClicked()
                }
            )

        }

    ) {
        // tagTimeLimitRef, maskRef and limitRef are constrained only when their conditional
        // content is composed.
        val (tagTimeLimitRef, imgRef, maskRef, limitRef, titleRef, priceRef) = createRefs()
        // The barrier sits below whichever is lower, the image or the qualification tag. This lets
        // the title follow the tag when it is present and the image otherwise.
        val bottomBarrier = createBottomBarrier(
            imgRef,
            limitRef,
        )

        // The image has a fixed 140dp square size that the mask, tag and title widths are aligned
        // to. It uses an error drawable when loading fails.
        AsyncImage(
            model = url,
            contentDescription = null,
            modifier = Modifier
                .size(140.dp)
                .constrainAs(imgRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            error = painterResource(id = R.drawable.img_empty_s),
            contentScale = ContentScale.Crop,
        )

        // The countdown tag is pinned to the image's top-left corner, overlapping it.
        if (isRunningOut) {
            Row(
                modifier = Modifier
                    .constrainAs(tagTimeLimitRef) {
                        top.linkTo(imgRef.top)
                        start.linkTo(imgRef.start)
                    }
                    .background(colorResource(id = R.color.red_80)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_16_limit_time_w),
                    contentDescription = null,
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(2.dp)
                )
                Text(
                    text = stringResource(id = R.string.count_down),
                    color = colorResource(id = R.color.white),
                    style = Extension.h10(NotoSans),
                )
                Spacer(modifier = Modifier.width(4.dp))
            }
        }

        // Both a true flag and non-blank text are needed before the overlay is drawn.
        if (showMask && maskText.isNotBlank()) {
            Box(
                modifier = Modifier
                    .size(140.dp)
                    .constrainAs(maskRef) {
                        // The mask is the same 140dp as the image and centered on it, so it covers
                        // the image exactly.
                        centerTo(imgRef)
                    }
                    .background(color = colorResource(id = R.color.black_60)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = maskText,
                    color = colorResource(id = R.color.white),
                    style = Extension.h10(NotoSans),
                )
            }
        }

        // The tag's width is capped at 140dp, matching the image, and it sits 8dp below the image.
        if (limit.isNotBlank()) {
            TagGradeLimit(
                modifier = Modifier
                    .widthIn(max = 140.dp)
                    .constrainAs(limitRef) {
                        top.linkTo(imgRef.bottom, margin = 8.dp)
                        start.linkTo(parent.start)
                        width = Dimension.fillToConstraints
                    },
                limit = limit
            )
        }

        Text(
            text = title,
            modifier = Modifier.constrainAs(titleRef) {
                // The top gap is 4dp after the qualification tag and 8dp after the bare image.
                // Centering on the image with fillToConstraints makes the title exactly as wide as
                // the image, so long names wrap and ellipsize within 140dp.
                top.linkTo(bottomBarrier, margin = if (limit.isNotBlank()) 4.dp else 8.dp)
                centerHorizontallyTo(imgRef)
                width = Dimension.fillToConstraints
            },
            color = colorResource(id = R.color.neutral),
            style = Extension.h8(NotoSans),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )

        // The price row sits 10dp under the title, which is capped at two lines, so the row's
        // position varies with the title's line count.
        CostPoint(
            modifier = Modifier
                .constrainAs(priceRef) {
                    top.linkTo(titleRef.bottom, margin = 10.dp)
                    start.linkTo(parent.start)
                },
            isFree = isFree,
            point = point,
        )
    }
}

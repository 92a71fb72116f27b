/*
 * Maps a Coupon to plain display values (joined qualification text, formatted point string, free
 * flag, running-out flag, mask flag and mask caption) and hands them to View. View draws a square
 * image with an optional badge or dark mask, and beside it a column of tag, title and price. The
 * preview calls View directly with fixed values, so View takes only strings and booleans.
 * CouponAreaItemPlaceHolder draws the same image-plus-column arrangement as shimmer blocks.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.zenlano.parklane.api.model.result.Coupon
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.ui.CostPoint
import com.zenlano.parklane.base.ui.ShimmerBrush
import com.zenlano.parklane.base.ui.TagGradeLimit
import com.zenlano.parklane.home.enums.CouponStatus
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.R

@Composable
fun CouponAreaItem(
    modifier: Modifier,
    width: Dp = 100.dp,
    coupon: Coupon,
    onItemClick: (Coupon) -> Unit
) {
    val comma = stringResource(id = R.string.comma)
    // Entries are joined with the localized comma resource between them and none after the last
    // one, so ["A","B","C"] gives "A,B,C" when the comma resource is ",". A null or empty list
    // gives "", which View treats as blank and uses to hide the tag row.
    val gradeLimit = coupon.qualifications?.run{
        if(size > 0) withIndex().joinToString("") {
            "${it.value}${if(it.index != lastIndex) comma else ""}"
        } else {
            ""
        }
    } ?: ""
    // Values of 1000 and up go through Extension.thousands, while smaller values use plain
    // toString, so 999 stays "999".
    val point = coupon.points.run { if(this >= 1000) Extension.thousands(this) else toString() }
    // Despite the name, this holds the raw point count rather than a boolean, and it is only
    // compared with zero to set isFree.
    val isCanRedeem = coupon.points
    val isRunOut = coupon.isRunningOut
    // Only the CanGet status code leaves the item unmasked. ExchangedFinished, NotStartYet and any
    // other code, including unknown ones, turn the mask on.
    val isNotAllowRedeem = with(coupon.perkStatus) {
        when (this) {
            CouponStatus.CanGet.code -> false
            CouponStatus.ExchangedFinished.code, CouponStatus.NotStartYet.code -> true
            else -> true
        }
    }
    // Only NotStartYet and ExchangedFinished get a caption. Any other masked status gets "", so
    // the dark overlay appears with no text.
    val maskText = with(coupon.perkStatus) {
        when (this) {
            CouponStatus.NotStartYet.code-> stringResource(id = R.string.not_start_yet)
            CouponStatus.ExchangedFinished.code -> stringResource(id = R.string.exchange_finished)
            else -> ""
        }
    }
    View(
        modifier = modifier,
        width = width,
        url = coupon.perkImageUrl,
        limit = gradeLimit,
        name = coupon.perkName,
        point = point,
        isFree = isCanRedeem == 0,
        isRunningOut = isRunOut,
        showMask = isNotAllowRedeem,
        maskText = maskText,
        onClick = { onItemClick(coupon) }
    )
}

@Composable
fun CouponAreaItemPlaceHolder(
    modifier: Modifier
) {
    // The shimmer blocks use fixed sizes (a 140dp square, then 142dp and 76dp bars) rather than a
    // width parameter, so they do not follow a custom image width passed to View.
    ConstraintLayout (modifier = modifier.padding(horizontal = 20.dp)) {
        val (
            mask, information
        ) = createRefs()
        // 遮罩
        Spacer(modifier = Modifier
            .size(140.dp)
            .constrainAs(mask) {}
            .background(brush = ShimmerBrush()))
        // Linking start to the square's end and top to its top places the title and price bars
        // directly to the right of the square, aligned at the top.
        Column(
            modifier = Modifier.constrainAs(information) {
                start.linkTo(mask.end)
                top.linkTo(mask.top)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 標題
            Spacer(modifier = Modifier
                .width(142.dp)
                .height(22.dp)
                .background(ShimmerBrush()))
            Spacer(modifier = Modifier.height(12.dp))
            // 價格
            Spacer(modifier = Modifier
                .width(76.dp)
                .height(20.dp)
                .background(ShimmerBrush()))
        }
    }
}

@PreviewScreenSizes
@Preview(showBackground = true)
@Composable
fun CouponAreaItemPreview() {
    val limit = "廠商測試附贈01(APP顯示)、廠商測試附贈02(APP顯示)"
    val name = "廠商測試票券_20231003"
    val point = "0"
    val modifier = Modifier.fillMaxWidth()
    // The preview feeds View with sample strings, bypassing the Coupon mapping, and shows a free,
    // unmasked item.
    View(
        modifier = modifier,
        url = "https://web-staging.example:3460/getshareimage/productimage/4c0e8ec7-450f-461a-9358-36bdec645bd8.jpg",
        limit = limit,
        name = name,
        point = point,
        isFree = true,
        isRunningOut = false,
        showMask = false,
        maskText = "",
        onClick = {}
    )
}

@Composable
fun View(
    modifier: Modifier,
    width: Dp = 100.dp,
    url: String?,
    limit: String,
    name: String,
    point: String,
    isFree: Boolean,
    isRunningOut: Boolean,
    showMask: Boolean,
    maskText: String,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    ConstraintLayout(
        modifier = modifier
            .padding(horizontal = 20.dp, vertical = 0.dp)
            .pointerInput(onClick) {
                detectTapGestures {
                    onClick()
                }
            }
    ) {
        val (
            image, information, isLimitTimeOrRunningOut, mask, maskBg
        ) = createRefs()
        // The image is a width-by-width square cropped to fill, and the drawable placeholder shows
        // while the model is loading.
        AsyncImage(
            modifier = Modifier
                .size(width)
                .constrainAs(image) {},
            contentScale = ContentScale.Crop,
            model = url,
            contentDescription = null,
            placeholder = painterResource(id = R.drawable.img_empty_s),
        )
        // 即將售完
        if (isRunningOut && !showMask) {
            // The badge is drawn only when no mask is shown, so an item that is both running out
            // and unavailable shows the mask caption instead.
            Row(modifier = Modifier
                .constrainAs(isLimitTimeOrRunningOut) {
                    start.linkTo(image.start)
                    top.linkTo(image.top)
                }
                .background(color = colorResource(id = R.color.red_80))
                .padding(start = 2.dp, top = 2.dp, end = 4.dp, bottom = 2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(painter = painterResource(id = R.drawable.icon_16_limit_time_w), contentDescription = null)
                Spacer(modifier = Modifier.width(2.dp))
                Text(
                    text = stringResource(id = R.string.count_down),
                    style = Extension.h10(NotoSans),
                    color = colorResource(id = R.color.white)
                )
            }
        }
        // 已兌換 / 尚未開始
        if (showMask) {
            // 遮罩
            Box(modifier = Modifier
                .constrainAs(maskBg) {
                    start.linkTo(image.start)
                    top.linkTo(image.top)
                    end.linkTo(image.end)
                    bottom.linkTo(image.bottom)
                    // Using this.width is needed because the function's width parameter would
                    // otherwise shadow the scope property. Linking all four edges and filling to
                    // constraints sizes the overlay exactly to the image.
                    this.width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
                .background(color = colorResource(id = R.color.black_60)))
            Text(
                modifier = Modifier.constrainAs(mask) {
                    // centerTo places the caption in the middle of the overlay, which is also the
                    // middle of the image.
                    centerTo(maskBg)
                },
                text = maskText,
                style = Extension.h10(NotoSans),
                color = colorResource(id = R.color.white)
            )
        }
        Column(
            modifier = Modifier.constrainAs(information) {
                start.linkTo(image.end)
                top.linkTo(image.top)
                end.linkTo(parent.end)
                // Spanning from the image's end to the parent's end with fillToConstraints gives
                // the column exactly the remaining width. The tag's fillMaxWidth and the title's
                // two-line ellipsis are measured against that width.
                this.width = Dimension.fillToConstraints
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 限制標籤
            if(!limit.isBlank()) {
                // The tag and its 4dp gap are added together, so a blank limit leaves no empty
                // space above the title.
                TagGradeLimit(modifier = Modifier.fillMaxWidth(), limit = limit)
                Spacer(modifier = Modifier.height(4.dp))
            }
            // 標題
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = name,
                style = Extension.h8(NotoSans),
                color = colorResource(id = R.color.neutral),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // This fixed 12dp gap separates the title from the price, matching the 12dp gap in the
            // placeholder.
            Spacer(modifier = Modifier.height(12.dp))
            // 價格
            CostPoint(isFree = isFree, point = point)
        }
    }
}

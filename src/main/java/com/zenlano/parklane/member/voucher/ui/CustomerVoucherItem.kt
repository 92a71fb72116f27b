/*
 * Renders one voucher row. CustomerVoucherItem turns a CustomerVoucher's status into text, colour
 * resource ids and a side image, then passes them to View, which only lays them out. The status is
 * compared with VoucherStatus type values: INEFFECTIVE sets the date wording, dimmed text and
 * minus image, and only EXPIRED_IN_14_DAYS turns the date red. View stacks the value and date
 * inside a rounded card, puts the count near the card's right end, and draws a line image at the
 * left and a dotted image near the right. The preview calls View directly with fixed strings.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.CustomerVoucher
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.member.voucher.enums.VoucherStatus
import com.zenlano.parklane.util.Extension.h10
import com.zenlano.parklane.util.Extension.h7

@Composable
fun CustomerVoucherItem(customerVoucher: CustomerVoucher) {
    // Only INEFFECTIVE vouchers show a start-to-end range. Every other status shows just the end
    // date in the expired_date wording.
    val dateText = if (customerVoucher.voucherStatus == VoucherStatus.INEFFECTIVE.type) {
        stringResource(R.string.effective_date, customerVoucher.startAt, customerVoucher.endAt)
    } else {
        stringResource(R.string.expired_date, customerVoucher.endAt)
    }

    // The value and the count share this colour. INEFFECTIVE rows are dimmed to neutral_60.
    val textColor = if (customerVoucher.voucherStatus == VoucherStatus.INEFFECTIVE.type) {
        R.color.neutral_60
    } else {
        R.color.neutral
    }

    // Only EXPIRED_IN_14_DAYS gets red, so an INEFFECTIVE voucher ends up with text, count and
    // date all in neutral_60 and the minus image.
    val dateColor = if (customerVoucher.voucherStatus == VoucherStatus.EXPIRED_IN_14_DAYS.type) {
        R.color.red
    } else {
        R.color.neutral_60
    }
    val voucherImg = if (customerVoucher.voucherStatus == VoucherStatus.INEFFECTIVE.type) {
        R.drawable.img_voucher_minus
    } else {
        R.drawable.img_voucher_plus
    }
    // The colour and image arguments must be resource ids, not colour values, because View
    // resolves them with colorResource and painterResource.
    View (
        valueText = stringResource(R.string.amount, customerVoucher.voucherValue),
        valueColor = textColor,
        dateText = dateText,
        dateColor = dateColor,
        countText = stringResource(R.string.count_with_cross, customerVoucher.voucherBalance),
        countColor = textColor,
        voucherLineImg = voucherImg
    )
}

@Preview(showBackground = true)
@Composable

fun CustomerVoucherPreview() {

    // The preview passes literal strings, so the amount, effective_date and count_with_cross
    // resource formats are not exercised here.
    val dateText = "2024/01/01 生效-2024/12/31"

    val dateColor = R.color.neutral_60

    val countColor = R.color.neutral_60

    View(
        valueText = "$200",
        valueColor = R.color.neutral_60,
        dateText = dateText,
        dateColor = dateColor,
        countText = "x2",
        countColor = countColor,
        voucherLineImg = R.drawable.img_voucher_plus
    )
}

@Composable
fun View(
    valueText: String,
    valueColor: Int,
    dateText: String,
    dateColor: Int,
    countText: String,
    countColor: Int,
    voucherLineImg: Int
) {
    // The top padding is applied before fillMaxWidth and the horizontal padding after it, so the
    // row keeps a 12dp gap above and 20dp insets inside the full width.
    ConstraintLayout (modifier = Modifier
        .padding(top = 12.dp)
        .fillMaxWidth()
        .padding(horizontal = 20.dp)){
        val (clItem, ivVoucherLine, ivDottedLine, tvCount) = createRefs()
        // The card's top and bottom are tied to the voucher line image, and fillToConstraints
        // makes the card exactly as tall as that image and as wide as the row.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .constrainAs(clItem) {
                    centerVerticallyTo(ivVoucherLine)
                    centerHorizontallyTo(parent)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
                .background(
                    colorResource(id = R.color.white_60),
                    shape = RoundedCornerShape(4.dp)
                )
                .border(
                    width = 1.dp,
                    color = colorResource(id = R.color.neutral_10),
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(vertical = 22.dp)
        ) {
            val (tvValue, spValue, tvDate) = createRefs()
            // The packed chain keeps the value, spacer and date together as one group, centred
            // vertically in the card's space after its 22dp vertical padding.
            createVerticalChain(tvValue, spValue, tvDate, chainStyle = ChainStyle.Packed)
            Text(
                text = valueText,
                style = h7(NotoSans),
                color = colorResource(id = valueColor),
                modifier = Modifier.constrainAs(tvValue) {
                    // The same 22dp start margin on all three chain items keeps their left edges
                    // aligned.
                    start.linkTo(parent.start, margin = 22.dp)
                }
            )
            Spacer(
                modifier = Modifier
                    .height(4.dp)
                    .constrainAs(spValue) {
                        start.linkTo(parent.start, margin = 22.dp)
                    }
            )
            Text(
                text = dateText,
                style = h10(NotoSansLight),
                color = colorResource(id = dateColor),
                modifier = Modifier.constrainAs(tvDate) {
                    start.linkTo(parent.start, margin = 22.dp)
                }
            )
        }
        Text(
            text = countText,
            style = h7(NotoSans),
            color = colorResource(id = countColor),
            modifier = Modifier.constrainAs(tvCount) {
                // The count's end is pinned 28dp inside the card's end. Its width depends on the
                // text, so a longer count grows leftward.
                centerVerticallyTo(parent)
                end.linkTo(clItem.end, 28.dp)
            }
        )
        // This image is declared after the card, so it draws on top of the card's left edge. Its
        // own size also sets the card's height.
        Image(
            painter = painterResource(id = voucherLineImg),
            contentDescription = null,
            modifier = Modifier.constrainAs(ivVoucherLine) {
                start.linkTo(parent.start)
                centerVerticallyTo(parent)
            }
        )
        Image(
            painter = painterResource(id = R.drawable.img_dotted_line),
            contentDescription = null,
            modifier = Modifier.constrainAs(ivDottedLine) {
                centerVerticallyTo(parent)
                // The dotted image is centred vertically and ends 88dp before the row's end, so it
                // stays left of the count area.
                end.linkTo(parent.end, 88.dp)
            }
        )
    }
}

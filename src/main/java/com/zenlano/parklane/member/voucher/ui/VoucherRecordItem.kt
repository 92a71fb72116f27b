/*
 * Renders one voucher transaction row in Jetpack Compose. VoucherRecordItem turns a VoucherRecord
 * into display strings and a color resource, then hands them to View. View lays them out with
 * ConstraintLayout: date, optional title and invoice amount stacked on the left, a 1dp divider
 * underneath, and the signed amount on the right. The preview calls View directly with fixed
 * values, so it shows the layout without building a VoucherRecord.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.VoucherRecord
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.member.point.enums.TransType
import com.zenlano.parklane.util.Extension

@Composable
fun VoucherRecordItem(
    voucherRecord: VoucherRecord
) {
    View(
        dateText = voucherRecord.transAt,
        // Show whichever of merchant / counter is present, or both joined
        titleText = if (voucherRecord.transCounterName.isBlank()) {
            // If both names are blank, this branch returns the blank merchant name, and View then
            // leaves out the title row.
            voucherRecord.transMerchantName
        } else if (voucherRecord.transMerchantName.isBlank()) {
            voucherRecord.transCounterName
        } else {
            // Only reached when both names are non-blank; the format resource joins merchant
            // first, then counter.
            stringResource(
                R.string.two_string_split_by_div,
                voucherRecord.transMerchantName,
                voucherRecord.transCounterName
            )
        },
        invoiceText = stringResource(
            R.string.transaction_amount,
            Extension.thousands(voucherRecord.invoiceAmount)
        ),
        amountText = stringResource(
            if (voucherRecord.voucherTransType == TransType.Minus.type) {
                R.string.amount_with_minus
            } else {
                R.string.amount_with_plus
            },
            Extension.thousands(voucherRecord.usedVoucherAmount)
        ),
        amountColor = if (voucherRecord.voucherTransType == TransType.Minus.type) {
            R.color.neutral_60
        } else {
            R.color.neutral
        }
    )
}

/**
 * Takes text that is already formatted. amountColor must be a color resource id because it goes
 * through colorResource, not a Color value.
 */
@Composable
fun View(
    dateText: String,
    titleText: String,
    invoiceText: String,
    amountText: String,
    @ColorRes amountColor: Int,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // tvName is created even when no title Text is composed, so the barrier below can always
        // name it.
        val (
            tvDate,
            tvName,
            tvInvoice,
            tvAmount,
            ll,
        ) = createRefs()

        // Invoice line sits below the date, or below the title when it is shown
        val invoiceTopBarrier = createBottomBarrier(tvDate, tvName)

        Text(
            text = dateText,
            modifier = Modifier
                .constrainAs(tvDate) {
                    top.linkTo(parent.top, 16.dp)
                    start.linkTo(parent.start, 20.dp)
                },
            style = Extension.h10(NotoSansLight),
            color = colorResource(R.color.neutral_40)
        )

        // isNotBlank also hides a title made only of whitespace, so the invoice line moves up to
        // sit under the date.
        if (titleText.isNotBlank()) {
            Text(
                text = titleText,
                modifier = Modifier
                    .constrainAs(tvName) {
                        top.linkTo(tvDate.bottom)
                        start.linkTo(parent.start, 20.dp)
                    },
                style = Extension.h9(NotoSans),
                color = colorResource(R.color.neutral)
            )
        }

        Text(
            text = invoiceText,
            modifier = Modifier
                .constrainAs(tvInvoice) {
                    top.linkTo(invoiceTopBarrier)
                    start.linkTo(parent.start, 20.dp)
                },
            style = Extension.h10(NotoSansLight),
            color = colorResource(R.color.neutral_60)
        )

        // fillToConstraints stretches the divider between the parent's start and end. Its top sits
        // 16dp under the invoice, so the divider forms the bottom edge of the row.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .constrainAs(ll) {
                    top.linkTo(tvInvoice.bottom, 16.dp)
                    centerHorizontallyTo(parent)
                    width = Dimension.fillToConstraints
                }
                .background(colorResource(R.color.neutral_10))
        )

        Text(
            text = amountText,
            modifier = Modifier
                .constrainAs(tvAmount) {
                    end.linkTo(parent.end, 20.dp)
                    // The amount is centered against the whole row height, divider included, not
                    // against any single text line.
                    centerVerticallyTo(parent)
                },
            style = Extension.h8(NotoSans),
            color = colorResource(amountColor)
        )
    }
}

/**
 * The preview skips VoucherRecordItem, so the merchant and counter joining and the sign choice are
 * not exercised here.
 */
@Composable
@Preview(showBackground = true)
fun VoucherRecordItemPreview() {
    View(
        dateText = "2024/01/01",
        titleText = "Demo Mall | Counter",
        invoiceText = "交易金額 $1,000",
        amountText = "-$1,000",
        amountColor = R.color.neutral_60,
    )
}

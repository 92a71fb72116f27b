/*
 * Renders one row of a points history list from a PointRecord result model, using Compose's
 * ConstraintLayout. The transaction date, the store label and, when present, the invoice amount
 * stack down the left side. The point change and its icon sit at the right edge, centered
 * vertically in the row. A 1dp divider closes the row beneath whichever left-hand text is lowest.
 * The transaction type picks both the icon and the plus or minus string, and one invoice-amount
 * check decides both whether that line is drawn and where the divider attaches.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.PointRecord
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.member.point.enums.TransType
import com.zenlano.parklane.util.Extension.h10
import com.zenlano.parklane.util.Extension.h8
import com.zenlano.parklane.util.Extension.h9
import com.zenlano.parklane.util.Extension.thousands

/**
 * Preview-only sample; the inner call builds the model through its constructor with positional
 * arguments, so the values follow that constructor's parameter order.
 */
@Preview(showBackground = true)
@Composable
fun PointRecordPreview() {
    PointRecord(
        record = PointRecord(
            1280,
            1000,
            "P",
            "2023/11/30",
            "Demo Counter",
            "Demo Mall Store"
        )
    )
}

@Composable
fun PointRecord(
    record: PointRecord
) {
    // "merchant / counter" when both are present, otherwise whichever one is available
    val store = if (!record.transMerchantName.isNullOrBlank()) {
        if (!record.transCounterName.isNullOrBlank()) {
            stringResource(R.string.two_string_split_by_div, record.transMerchantName, record.transCounterName)
        } else {
            record.transMerchantName
        }
    } else {
        // Reached when the merchant name is null or blank, so the counter name is used as it is,
        // even if it is blank too.
        record.transCounterName
    }

    // Only an exact match with TransType.Plus gives the colored icon and the plus string; every
    // other type value falls to the gray icon and the minus string.
    val pointIcon: Int = if (record.pointTransType == TransType.Plus.type) R.drawable.icon_20_point else R.drawable.icon_20_point_gray
    val pointString: Int = if (record.pointTransType == TransType.Plus.type) R.string.plus_with_number_string else R.string.minus_with_number_string

    ConstraintLayout(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
    ) {
        // All six references are created on every composition, even though the invoice and point
        // texts are composed only under their conditions.
        val (
            tvDate,
            tvStore,
            tvInvoiceAmount,
            tvPoint,
            ivPoint,
            divider
        ) = createRefs()

        Text(
            text = record.transAt,
            style = h10(NotoSansLight),
            color = colorResource(id = R.color.neutral_40),
            modifier = Modifier
                .constrainAs(tvDate) {
                    top.linkTo(parent.top, margin = 16.dp)
                    start.linkTo(parent.start)
                }
        )

        Text(
            text = store,
            style = h9(NotoSans),
            color = colorResource(id = R.color.neutral),
            modifier = Modifier
                .constrainAs(tvStore) {
                    top.linkTo(tvDate.bottom)
                    start.linkTo(parent.start)
                }
        )

        // Zero or negative amounts drop this line. The divider constraint below tests the same
        // condition, and both must change together or the divider would link to a reference with
        // no composable behind it.
        if (record.invoiceAmount > 0) {
            Text(
                text = stringResource(id = R.string.invoice_amount, record.invoiceAmount.thousands()),
                modifier = Modifier
                    .constrainAs(tvInvoiceAmount) {
                        top.linkTo(tvStore.bottom)
                        start.linkTo(parent.start)
                    },
                style = h10(NotoSansLight),
                color = colorResource(id = R.color.neutral_40)
            )
        }

        // Quantities of 1000 or more go through thousands(), and smaller ones print as plain
        // digits: 1280 uses thousands(), while 999 becomes "999". A zero or negative quantity
        // hides the text, but the icon is still drawn.
        if (record.pointQuantity > 0) {
            Text(
                text = stringResource(
                    id = pointString,
                    if (record.pointQuantity >= 1000) record.pointQuantity.thousands() else "${record.pointQuantity}"
                ),
                modifier = Modifier
                    .constrainAs(tvPoint) {
                        end.linkTo(ivPoint.start, margin = 4.dp)
                        centerVerticallyTo(ivPoint)
                    },
                style = h8(NotoSans),
                color = colorResource(id = R.color.neutral)
            )
        }

        Image(painter = painterResource(id = pointIcon),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(ivPoint) {
                    end.linkTo(parent.end)
                    // The icon centers on the whole row's height rather than on any one text line,
                    // and the point text centers on the icon.
                    centerVerticallyTo(parent)
                })

        Spacer(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .height(1.dp)
                .constrainAs(divider) {
                    if (record.invoiceAmount > 0) {
                        top.linkTo(tvInvoiceAmount.bottom)
                    } else {
                        top.linkTo(tvStore.bottom)
                    }
                    centerHorizontallyTo(parent)
                    width = Dimension.fillToConstraints
                }
                .background(colorResource(id = R.color.neutral_10))
        )

    }
}

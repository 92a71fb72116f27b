/*
 * Renders one row of a transaction list from a TransactionRecord: a date, a merchant/counter
 * title, an invoice line with its number and amount, a larger amount on the right, and a bottom
 * divider. ConsumptionRecord is the public entry point and forwards straight to View, which places
 * the pieces in a ConstraintLayout. The preview feeds View a hard-coded record. The caller passes
 * isLastItem so that only the final row's divider is drawn transparent.
 */
package com.zenlano.parklane.member.consumption.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.TransactionRecord
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.util.Extension

/**
 * Public entry point that adds nothing of its own, so any change to the row's look belongs in
 * View.
 */
@Composable
fun ConsumptionRecord(isLastItem: Boolean, transactionRecord: TransactionRecord) {
    View(isLastItem, transactionRecord)
}

@Preview(showBackground = true)
@Composable
fun ConsumptionRecordPreview() {
    // Calls View directly rather than ConsumptionRecord; both render the same output. The sample
    // amounts of 9900 are above 999, so the preview shows the Extension.thousands branch.
    View(
        false,
        TransactionRecord(
            transAt = "2023/12/13",
            transMerchantName = "Sample Merchant",
            transCounterName = "App Team",
            invoiceNumber = "GG3345678",
            transAmount = 9900,
            invoiceAmount = 9900,
        )
    )
}

@Composable
fun View(isLastItem: Boolean, transactionRecord: TransactionRecord) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
    ) {
        // One reference per constrained child. The Row counts as a single element under
        // tvDescription, so its three children are arranged by the Row, not by the constraints.
        val (tvDate, tvTitle, tvDescription, tvAmount, divider) = createRefs()

        Text(
            modifier = Modifier.constrainAs(tvDate) {
                start.linkTo(parent.start)
                // This 16dp top margin, together with the 16dp gap above the divider, gives the
                // row its vertical padding.
                top.linkTo(parent.top, 16.dp)
            },
            text = transactionRecord.transAt,
            style = Extension.h10(NotoSansLight),
            color = colorResource(id = R.color.neutral_40),
        )

        Text(
            modifier = Modifier.constrainAs(tvTitle) {
                start.linkTo(parent.start)
                // Title, description and divider form a vertical chain that hangs from the date,
                // so inserting a line means relinking the top of the element below it.
                top.linkTo(tvDate.bottom)
            },
            text = stringResource(
                R.string.two_string_split_by_div,
                transactionRecord.transMerchantName,
                transactionRecord.transCounterName
            ),
            style = Extension.h9(NotoSans),
            color = colorResource(id = R.color.neutral)
        )

        Row(
            modifier = Modifier.constrainAs(tvDescription) {
                start.linkTo(parent.start)
                top.linkTo(tvTitle.bottom)
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(
                    id = R.string.invoice_with_info,
                    transactionRecord.invoiceNumber
                ),
                style = Extension.h10(NotoSansLight),
                color = colorResource(R.color.neutral_60)
            )

            Image(
                painter = painterResource(id = R.drawable.icon_16_dot),
                contentDescription = null,
            )

            Text(
                text = stringResource(
                    R.string.invoice_with_amount,
                    if (transactionRecord.transAmount < 1000) transactionRecord.transAmount
                        .toString() else Extension.thousands(transactionRecord.transAmount)
                ),
                style = Extension.h10(NotoSansLight),
                color = colorResource(R.color.neutral_60)
            )
        }

        Text(
            modifier = Modifier.constrainAs(tvAmount) {
                end.linkTo(parent.end)
                centerVerticallyTo(tvTitle)
            },
            text = stringResource(
                R.string.amount,
                if (transactionRecord.invoiceAmount < 1000) transactionRecord.invoiceAmount
                    .toString() else Extension.thousands(transactionRecord.invoiceAmount)
            ),
            style = Extension.h8(NotoSans),
            color = colorResource(R.color.neutral)
        )

        // Divider line, hidden (transparent) after the last item
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .constrainAs(divider) {
                centerHorizontallyTo(parent)
                // The 1dp border drawn on a 1dp Spacer is the visible line. Making it transparent
                // instead of removing the Spacer keeps the last row the same height as the others.
                top.linkTo(tvDescription.bottom, 16.dp)
            }
            .border(1.dp, colorResource(id = if(!isLastItem) R.color.neutral_10 else R.color.transparent)))
    }
}

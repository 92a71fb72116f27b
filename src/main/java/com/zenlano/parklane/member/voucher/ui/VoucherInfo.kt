/*
 * Draws a voucher summary card: the balance with thousands separators, a hairline divider, and a
 * row of two equal actions split by a thin vertical line. Each action is a private RowScope
 * composable that takes its icon, label and callback, so clicks go straight back to the caller's
 * lambdas.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.util.Extension

/**
 * The voucher balance, with the actions to exchange points for vouchers and to use them.
 */
@Composable
fun VoucherInfo(
    modifier: Modifier,
    voucherAmount: Int,
    exchangeAction: () -> Unit,
    useVoucherAction: () -> Unit
) {
    // The caller supplies the modifier, so the card's width and background are set from outside.
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            modifier = Modifier.padding(vertical = 20.dp),
            text = Extension.thousands(voucherAmount),
            color = colorResource(R.color.brand_brown),
            style = Extension.h3(NotoSans)
        )
        // A 1 dp Spacer with a background serves as the horizontal divider between the balance and
        // the actions.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(colorResource(R.color.neutral_10))
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both actions take weight(1f), so they split equally the width left after the 1 dp
            // divider.
            VoucherInfoAction(R.drawable.icon_24_ticket_b, R.string.exchange_voucher, exchangeAction)
            Spacer(
                modifier = Modifier
                    .width(1.dp)
                    .height(34.dp)
                    .background(colorResource(R.color.neutral_10))
            )
            VoucherInfoAction(R.drawable.icon_24_barcode, R.string.use_voucher, useVoucherAction)
        }
    }
}

/**
 * Declared on RowScope because weight is only available inside a Row.
 */
@Composable
private fun RowScope.VoucherInfoAction(icon: Int, text: Int, action: () -> Unit) {
    // clickable comes before padding, so the 18 dp vertical padding is part of the touch area.
    Row(
        modifier = Modifier
            .weight(1f)
            .clickable(onClick = action)
            .padding(vertical = 18.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painter = painterResource(icon), contentDescription = null)
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(text),
            color = colorResource(R.color.neutral_80),
            style = Extension.h9(NotoSansLight)
        )
    }
}

/*
 * Builds the two screens of a points-to-voucher exchange: an entry page where the user types a
 * number of points, and a confirm sheet that shows that number and hands it back on confirm. The
 * entry page keeps the typed text in remembered state and parses it again on every recomposition,
 * enabling its button only for a valid amount. The sheet holds no state and passes its count back
 * through confirmAction. Callers decide how the sheet is shown and what both callbacks do.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.ParklaneInputTextField
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension

/**
 * Page to exchange points for vouchers: the amount entered must lie between 1 and pointBalance
 * before exchangeAction receives it.
 */
@Composable
fun ExchangeVoucher(
    pointBalance: Int,
    onBack: () -> Unit,
    exchangeAction: (Int) -> Unit
) {
    // The raw text survives recomposition but not leaving the composition, so reopening the page
    // starts empty.
    val points = remember { mutableStateOf("") }
    // Text that is empty or too large for an Int parses to null and becomes 0, which keeps the
    // button disabled; e.g. "99999999999" gives 0, and leading zeros are dropped, so "007" gives
    // 7.
    val amount = points.value.toIntOrNull() ?: 0
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = Extension.getStatusBarHeight(), bottom = Extension.getNavigationBarHeight())
    ) {
        Image(
            painter = painterResource(R.drawable.icon_24_arrow_left_grey),
            contentDescription = null,
            modifier = Modifier
                .padding(8.dp)
                .clickable(onClick = onBack)
        )
        // weight(1f) gives this column the leftover height, which pushes the exchange button to
        // the bottom of the screen.
        Column(modifier = Modifier.padding(horizontal = 20.dp).weight(1f)) {
            Text(
                text = stringResource(R.string.exchange_voucher_title),
                color = colorResource(R.color.neutral),
                style = Extension.h6(NotoSansMedium)
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Image(painter = painterResource(R.drawable.icon_20_point), contentDescription = null)
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = stringResource(R.string.have_points, Extension.thousands(pointBalance)),
                    color = colorResource(R.color.neutral_80),
                    style = Extension.h9(NotoSansLight)
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = stringResource(R.string.change_voucher_amount),
                color = colorResource(R.color.neutral_80),
                style = Extension.h9(NotoSans)
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Non-digits are stripped on every change, so pasting "1,200" stores "1200" and a
            // minus sign can never be typed.
            ParklaneInputTextField(
                modifier = Modifier.fillMaxWidth(),
                value = points.value,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                onValueChange = { points.value = it.filter(Char::isDigit) }
            )
        }
        // Enabled only for 1..pointBalance: with 500 points, 500 is allowed and 501 is not, and
        // with 0 points the range is empty, so the button stays disabled. The click passes the
        // parsed amount, not the raw text.
        ParklanePrimaryBtn(
            btnText = stringResource(R.string.exchange_voucher),
            modifier = Modifier
                .padding(20.dp)
                .fillMaxWidth(),
            enable = amount in 1..pointBalance,
            onClickAction = { exchangeAction(amount) }
        )
    }
}

/**
 * Confirm sheet of the exchange: the points to spend and the confirm button.
 */
@Composable
fun ConfirmExchangeVoucherSheet(count: Int, confirmAction: (Int) -> Unit) {
    // The button is always enabled, and confirmAction receives the same count that is displayed.
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Image(painter = painterResource(R.drawable.icon_28_point), contentDescription = null)
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = Extension.thousands(count),
                color = colorResource(R.color.brand_brown),
                style = Extension.h2(NotoSans)
            )
        }
        Spacer(modifier = Modifier.height(40.dp))
        ParklanePrimaryBtn(
            btnText = stringResource(R.string.confirm_exchange),
            modifier = Modifier.fillMaxWidth(),
            enable = true,
            onClickAction = { confirmAction(count) }
        )
        Spacer(modifier = Modifier.height(12.dp))
    }
}

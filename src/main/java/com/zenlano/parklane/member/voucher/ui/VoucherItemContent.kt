/*
 * Lazy-list item that shows the voucher amount with exchange and use actions. It has 20 dp side
 * padding over the white_60 background. It also clears the shared showFixTabLayout flag whenever
 * the list is back at its top.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.zenlano.parklane.R

internal class VoucherItemContent(
    private val voucherAmount: Int,
    private val exchangeAction: () -> Unit,
    private val useVoucherAction: () -> Unit,
    private val firstVisibleItemIndex: State<Int>,
    private val showFixTabLayout: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {

        // Only index 0 is handled here, while TabLayoutItem sets the flag again from index 1
        // onward. While both items are composed, the flag therefore follows the scroll position.
        if (firstVisibleItemIndex.value == 0)
            showFixTabLayout.value = false

        val modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .background(colorResource(R.color.white_60))

        VoucherInfo(modifier = modifier, voucherAmount, { exchangeAction() }, { useVoucherAction() })
    }
}

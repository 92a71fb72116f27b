/*
 * Lazy-list item that draws the voucher tab row and passes tab taps to changeTabAction. It shares
 * showFixTabLayout with VoucherItemContent. This item only ever sets the flag to true, and that
 * one only ever sets it to false.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenlano.parklane.member.voucher.enums.VoucherTab

internal class TabLayoutItem(
    private val selectedTab: VoucherTab,
    private val changeTabAction: (VoucherTab) -> Unit,
    private val firstVisibleItemIndex: State<Int>,
    private val showFixTabLayout: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {

        // The list index is read during composition, so scrolling past the first item recomposes
        // this item and switches the flag on.
        if (firstVisibleItemIndex.value >= 1)
            showFixTabLayout.value = true

        val modifier = Modifier
            .padding(top = 24.dp)
            .fillMaxWidth()

        VoucherTabLayout(modifier = modifier, selectedTab) { tab -> changeTabAction(tab) }
    }
}

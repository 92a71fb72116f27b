/*
 * Renders the voucher tabs as a Material TabRow that the caller drives entirely. The selected tab
 * comes in as a parameter and clicks are only reported, so the row shows a new selection only
 * after the caller passes it back. The indicator is a 1 dp brown line placed under the selected
 * tab.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.member.voucher.enums.VoucherTab
import com.zenlano.parklane.util.Extension

/**
 * The voucher and record tabs. The selection follows selectedTab; a click is reported through
 * onTabChange.
 */
@Composable
fun VoucherTabLayout(
    modifier: Modifier,
    selectedTab: VoucherTab,
    backgroundColor: Int? = null,
    onTabChange: (VoucherTab) -> Unit
) {
    // The index comes from the enum ordinal and the tabs are emitted in entries order, so
    // tabPositions[selectedIndex] always matches the selected tab.
    val selectedIndex = selectedTab.ordinal
    // An empty divider drops the row's bottom line, leaving only the 1dp indicator.
    TabRow(
        modifier = modifier,
        selectedTabIndex = selectedIndex,
        containerColor = colorResource(backgroundColor ?: R.color.transparent),
        indicator = { tabPositions ->
            TabRowDefaults.SecondaryIndicator(
                modifier = with(Extension) { Modifier.tabIndicator(tabPositions[selectedIndex]) },
                height = 1.dp,
                color = colorResource(R.color.brand_brown)
            )
        },
        divider = {}
    ) {
        VoucherTab.entries.forEach { tab ->
            val isSelected = tab == selectedTab
            // The transparent content colors also make the tab's ripple transparent; the label
            // stays visible because Text sets its own color.
            Tab(
                selected = isSelected,
                onClick = { onTabChange(tab) },
                modifier = Modifier.background(colorResource(R.color.transparent)),
                selectedContentColor = colorResource(R.color.transparent),
                unselectedContentColor = colorResource(R.color.transparent),
                text = {
                    Text(
                        modifier = Modifier.padding(top = 12.dp, bottom = 8.dp),
                        text = stringResource(tab.tabName),
                        style = Extension.h9(if (isSelected) NotoSans else NotoSansLight),
                        color = colorResource(if (isSelected) R.color.neutral else R.color.neutral_60)
                    )
                }
            )
        }
    }
}

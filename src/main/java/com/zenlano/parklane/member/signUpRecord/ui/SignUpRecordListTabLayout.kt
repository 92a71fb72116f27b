/*
 * Draws a row of tabs, one per SignUpRecordTab constant in declaration order, and reports taps
 * through onTabSelected. The caller owns the selection: on every recomposition the remembered
 * index is reset from selectedTab. The same index drives the brown underline indicator and the
 * label styling, so a tapped tab is highlighted only while the caller keeps passing it back.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.member.signUpRecord.enums.SignUpRecordTab
import com.zenlano.parklane.util.Extension.h9
import com.zenlano.parklane.util.Extension.tabIndicator

@Composable
fun SignUpRecordListTabLayout(
    modifier: Modifier,
    selectedTab: SignUpRecordTab,
    containerColorRes: Int? = null,
    onTabSelected: (SignUpRecordTab) -> Unit
) {
    val tabs = SignUpRecordTab.values()
    val selectedTabIndex = remember {
        mutableIntStateOf(0)
    }
    // Every constant is in values(), so indexOf never returns -1 here. After a tap, the next
    // recomposition overwrites the local index with the caller's selectedTab.
    selectedTabIndex.intValue = tabs.indexOf(selectedTab)
    // A null containerColorRes falls back to transparent, and the empty divider lambda removes the
    // default line under the row.
    TabRow(
        selectedTabIndex = selectedTabIndex.intValue,
        containerColor = colorResource(containerColorRes ?: R.color.transparent),
        modifier = modifier,
        indicator = { tabPositions ->
            TabRowDefaults.SecondaryIndicator(
                Modifier.tabIndicator(tabPositions[selectedTabIndex.intValue]),
                height = 1.dp,
                color = colorResource(R.color.brand_brown)
            )
        },
        divider = {
        }
    ) {
        tabs.forEachIndexed { index, tab ->
            val selected = selectedTabIndex.intValue == index
            // Both content colors are transparent, but the Text below sets its own color, so the
            // label stays visible.
            Tab(
                selectedContentColor = colorResource(R.color.transparent),
                unselectedContentColor = colorResource(R.color.transparent),
                modifier = Modifier.background(colorResource(R.color.transparent)),
                selected = selected,
                onClick = {
                    selectedTabIndex.intValue = index
                    onTabSelected(tabs[index])
                },
                text = {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The selected label uses the neutral color with NotoSans, and the others
                        // use neutral_60 with NotoSansLight.
                        Text(
                            modifier = Modifier.padding(top = 12.dp, bottom = 8.dp),
                            text = stringResource(tab.tabName),
                            color = colorResource(if (index == selectedTabIndex.intValue) R.color.neutral else R.color.neutral_60),
                            style = if (index == selectedTabIndex.intValue) NotoSans.h9() else NotoSansLight.h9()
                        )
                    }
                }
            )
        }
    }
}
@Preview(
    showBackground = true
)
@Composable
fun SignUpRecordListTabLayoutPreview() {
    // Preview with WILL_START_SOON selected, a transparent container and a no-op callback.
    SignUpRecordListTabLayout(
        modifier = Modifier,
        selectedTab = SignUpRecordTab.WILL_START_SOON,
        onTabSelected = {}
    )
}

/*
 * Draws a horizontal tab row with one tab per MemberRightTab entry, in enum declaration order, and
 * reports taps through onTabSelected. The caller owns the selection, because the remembered index
 * is reset from selectedTab on every recomposition. The selected tab gets a thin brown underline
 * and regular-weight text, while the others use a lighter font and muted colour.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.member.rights.enums.MemberRightTab
import com.zenlano.parklane.util.Extension

/**
 * integer is an optional colour resource id for the row background, and null falls back to
 * transparent.
 */
@Composable
fun MemberRightsTabLayout(modifier: Modifier,
                          selectedTab: MemberRightTab,
                          integer: Int? = null,onTabSelected: (MemberRightTab) -> Unit) {


    val itemTab = MemberRightTab.values()
    val selectedIndex = remember { mutableIntStateOf(0) }
    // This runs on every recomposition, so selectedTab overrides any index set by a tap below. For
    // example, a tap sets index 2, but if the parent keeps passing Grade, the next recomposition
    // moves the index back to Grade's position.
    selectedIndex.intValue = itemTab.indexOf(selectedTab)

    // The indicator looks up tabPositions with the same index, so that index must stay within the
    // number of entries.
    TabRow(
        selectedTabIndex = selectedIndex.intValue,
        indicator = { tabPositions ->
            val currentTabPosition =
                tabPositions[selectedIndex.intValue]
            TabRowDefaults.SecondaryIndicator(modifier = with(Extension) { Modifier.tabIndicator(currentTabPosition) },
                color = colorResource(R.color.brand_brown),
                height = 1.dp)
        },
        containerColor = colorResource(integer ?: R.color.transparent),
        divider = {},
        modifier = modifier

    ) {
        itemTab.forEachIndexed { index, item ->
            Tab(selected = index == selectedIndex.intValue,
                onClick = {
                    selectedIndex.intValue = index
                    onTabSelected(itemTab[index])
                },
                text = {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // Each enum entry carries a string resource id for its label.
                        val tabName = stringResource(item.tabName)
                        // Both branches use the same padding and differ only in colour and font
                        // family.
                        if (index == selectedIndex.intValue) {
                            Text(
                                text = tabName,
                                modifier = Modifier.padding(0.dp, 12.dp, 0.dp, 8.dp),
                                color = colorResource(R.color.neutral),
                                style = Extension.h9(fontFamily = NotoSans)
                            )
                        } else {
                            Text(
                                text = tabName,
                                modifier = Modifier.padding(0.dp, 12.dp, 0.dp, 8.dp),
                                color = colorResource(R.color.neutral_60),
                                style = Extension.h9(fontFamily = NotoSansLight)
                            )
                        }
                    }
                },
                unselectedContentColor = colorResource(R.color.transparent),
                selectedContentColor = colorResource(R.color.transparent),
                modifier = Modifier.background(colorResource(R.color.transparent))
            ) }
    }
}

@Composable
@Preview(showBackground = true)
fun MemberRightsTabLayoutPreview() {
// With no integer given, the preview shows Grade selected on a transparent background.
MemberRightsTabLayout(modifier = Modifier,selectedTab = MemberRightTab.Grade,onTabSelected = {})

}

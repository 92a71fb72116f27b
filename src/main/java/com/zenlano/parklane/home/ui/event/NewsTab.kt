/*
 * Draws a wrapping row of tabs, one for each NewsTabType constant, and tracks which one is
 * highlighted. NewsTab keeps the selected index in remembered state, syncs it from the caller's
 * selectedTab and hands it to the stateless View. View reports taps by index, and NewsTab turns
 * that index back into the enum value for the caller.
 */
@file:OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)

package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zenlano.parklane.base.ui.TabItem
import com.zenlano.parklane.home.enums.event.NewsTabType

@Composable
fun NewsTab(modifier: Modifier,selectedTab: NewsTabType? = null, onTabClicked: (NewsTabType) -> Unit) {
    val tabs = NewsTabType.values()
    // Starts at 0, the first enum constant, so a tab is highlighted even when selectedTab is null.
    var selectedTabIndex by remember { mutableStateOf(0) }
    // Keyed on selectedTab, so this reruns only when the caller passes a different value. A null
    // value leaves the current highlight as it is.
    LaunchedEffect(selectedTab){
        selectedTab?.let {
            selectedTabIndex = tabs.indexOf(it)
        }
    }
    View(
        modifier = modifier,
        tabsAry = tabs, selectedIndex = selectedTabIndex,
        onItemClicked = {
            selectedTabIndex = it
            onTabClicked(tabs[selectedTabIndex])
        })
}

@Preview(showBackground = true)
@Composable
fun NewsTabPreview() {
    val tabs = NewsTabType.values()
    View(
      Modifier,
        tabsAry = tabs, selectedIndex = 0,
        onItemClicked = {}
       )
}

@Composable
fun View(modifier: Modifier,tabsAry: Array<NewsTabType>, selectedIndex: Int, onItemClicked: (index: Int) -> Unit) {
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The loop index doubles as the tab's identity, so clicks report positions in tabsAry, not
        // enum values.
        repeat(tabsAry.size) {
            TabItem(
                name = tabsAry[it].typeName,
                selected = it == selectedIndex,
                onItemSelected = { onItemClicked(it) }
            )
        }
    }
}

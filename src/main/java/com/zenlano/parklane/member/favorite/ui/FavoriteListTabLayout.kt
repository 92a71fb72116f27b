/*
 * Draws a tab row with one tab per FavoriteType value, in the enum's declaration order. The
 * caller's selectedTab is copied into a local selectedIndex, which drives the indicator and each
 * label's font and colour. A click updates that index at once and then reports the tapped type
 * through onTabSelected.
 */
package com.zenlano.parklane.member.favorite.ui

import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.member.favorite.enums.FavoriteType
import com.zenlano.parklane.util.Extension

@Composable
fun FavoriteListTabLayout(
    modifier: Modifier,
    selectedTab: FavoriteType,
    @ColorRes backgroundColorRes: Int? = null,
    onTabSelected: (FavoriteType) -> Unit
) {
    val tabs = FavoriteType.values()
    // Starts at 0, so the first frame highlights the first tab until the effect below copies in
    // the caller's index.
    var selectedIndex by remember { mutableIntStateOf(0) }

    // Keep the highlighted tab in sync with the externally selected type
    LaunchedEffect(selectedTab) {
        // Re-runs only when selectedTab changes, so if the caller ignores a click and keeps
        // passing the same type, the clicked tab stays highlighted.
        selectedIndex = tabs.indexOf(selectedTab)
    }

    // A null resource id falls back to transparent, so the row shows whatever is behind it.
    val containerColor = colorResource(id = backgroundColorRes ?: R.color.transparent)
    
    // The indicator is a 1 dp brand-brown line placed at the position of the tab at selectedIndex;
    // the empty divider removes the default line under the row.
    TabRow(
        selectedTabIndex = selectedIndex,
        modifier = modifier,
        containerColor = containerColor,
        indicator = { tabPositions ->
            TabRowDefaults.SecondaryIndicator(
                Extension.tabIndicator(Modifier, tabPositions[selectedIndex]),
                height = 1.dp,
                color = colorResource(R.color.brand_brown)
            )
        },
        divider = {}
    ) {
        // Each tab's click sets the local index first, so the highlight moves before the caller
        // reacts.
        tabs.forEachIndexed { index, item ->
            Tab(
                selected = index == selectedIndex,
                onClick = {
                    selectedIndex = index
                    onTabSelected(tabs[index])
                },
                modifier = Modifier.background(colorResource(id = R.color.transparent)),
                text = {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The selected tab gets NotoSans with the neutral colour; the others get
                        // NotoSansLight with neutral_60.
                        val font = if (index == selectedIndex) NotoSans else NotoSansLight
                        val style = Extension.h9(font)
                        
                        // The label sets its own colour, so the transparent content colours below
                        // do not hide the text.
                        Text(
                            text = stringResource(item.strId),
                            modifier = Modifier.padding(top = 12.dp, bottom = 8.dp),
                            color = colorResource(id = if (index == selectedIndex) R.color.neutral else R.color.neutral_60),
                            style = style
                        )
                    }
                },
                selectedContentColor = colorResource(id = R.color.transparent),
                unselectedContentColor = colorResource(id = R.color.transparent),
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun TabLayoutPreview() {
    // No background colour is passed, so the preview uses a transparent container.
    FavoriteListTabLayout(
        modifier = Modifier,
        selectedTab = FavoriteType.NEWS,
        onTabSelected = {}
    )
}

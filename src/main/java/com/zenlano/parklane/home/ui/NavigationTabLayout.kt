/*
 * Draws a row of tabs, one for each NavigationTab value, each showing an icon stacked above a
 * label. The highlighted index is kept in local remembered state. It is seeded from selectedTab,
 * and the effect below moves it whenever the caller passes a different selectedTab. A tap updates
 * that state at once and then reports the tab through onTabSelected. A dot is added to the Member
 * tab when needToCheckSession is true.
 */
package com.zenlano.parklane.home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.ui.Dot
import com.zenlano.parklane.home.enums.main.NavigationTab
import com.zenlano.parklane.util.Extension.h10

@Composable
fun NavigationTabLayout(
    modifier: Modifier,
    selectedTab: NavigationTab,
    colorRes: Int? = null,
    needToCheckSession: Boolean = false,
    onTabSelected: (NavigationTab) -> Unit
) {
    // Tabs follow the enum's declaration order, and that same index drives both the TabRow
    // selection and the lookup in onClick.
    val tabs = NavigationTab.values()
    // remember has no key, so this start value is computed only once; later changes to selectedTab
    // arrive only through the LaunchedEffect.
    val selectedIndex = remember {
        mutableIntStateOf(tabs.indexOf(selectedTab))
    }

    // Keep the highlighted tab in sync when the selected tab changes from outside
    LaunchedEffect(selectedTab) {
        val index = tabs.indexOf(selectedTab)
        // If a tap already set this index, for example tab 2 tapped and the caller passing tab 2
        // back, nothing is written.
        if (selectedIndex.intValue != index) {
            selectedIndex.intValue = index
        }
    }

    // The indicator and divider slots are empty, so selection is shown only by icon, font and
    // colour. A null colorRes falls back to transparent.
    TabRow(
        selectedTabIndex = selectedIndex.intValue,
        modifier = modifier,
        containerColor = colorResource(id = colorRes?: R.color.transparent),
        indicator = {

        },
        divider = {

        }
    ) {


        tabs.forEachIndexed { index, tab ->
            Tab(
                selected = index == selectedIndex.intValue,
                onClick = {
                    selectedIndex.intValue = index
                    onTabSelected(tabs[index])
                },
                modifier = Modifier.background(colorResource(R.color.transparent)),
                text = {
                    ConstraintLayout {
                        val (image, text, dot) = createRefs()
                        // The packed chain keeps icon and label together as one centred group; the
                        // dot stays outside the chain.
                        createVerticalChain(image, text, chainStyle = ChainStyle.Packed)

                        val iconRes = if (selectedIndex.intValue == index) tab.selectedIcon else tab.unSelectedIcon

                        Image(
                            painter = painterResource(id = iconRes),
                            contentDescription = null,
                            modifier = Modifier.constrainAs(image) {
                                centerHorizontallyTo(parent)
                            },
                        )

                        Text(
                            text = stringResource(id = tab.tabName),
                            modifier = Modifier.constrainAs(text) {
                                centerHorizontallyTo(parent)
                            },
                            style = (if (index == selectedIndex.intValue){ NotoSans } else{
                                NotoSansLight
                            }).h10(),
                            color = colorResource(id = if (index == selectedIndex.intValue){R.color.brand_brown} else{
                                R.color.neutral_60
                            })
                        )

                        // The dot is anchored to the icon's top-end corner, inset 3dp on each
                        // side.
                        if (tab == NavigationTab.Member&&needToCheckSession){
                            Dot(modifier = Modifier.constrainAs(dot) {
                                top.linkTo(image.top, margin = 3.dp)
                                end.linkTo(image.end, margin = 3.dp)
                            })
                        }
                    }
                },
                selectedContentColor = colorResource(R.color.transparent),
                unselectedContentColor = colorResource(R.color.transparent),
            )

        }
    }
}

@Preview(showBackground = true)
@Composable
fun NavigationTabLayoutPreview() {
    // needToCheckSession is true so the preview shows the Member tab's dot.
    NavigationTabLayout(modifier = Modifier, selectedTab = NavigationTab.Home, needToCheckSession = true, onTabSelected = {  })
}

package com.zenlano.parklane.member.scan.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.member.scan.enums.ScanType
import com.zenlano.parklane.util.Extension

@Composable
fun ScanTabLayout(
    modifier: Modifier,
    selectedTab: ScanType,
    containerColorRes: Int? = null,
    onTabSelected: (ScanType) -> Unit
) {
    // Tab order sets the index mapping, so index 0 is Explore and index 1 is Invoice.
    val tabs = arrayListOf(ScanType.Explore, ScanType.Invoice)
    // Starts at 0 and is only synced after the first composition, so the first frame always shows
    // Explore as selected, even when selectedTab is Invoice.
    val selectedTabIndex = remember {
        mutableIntStateOf(0)
    }
    val currentTabIndex = remember { mutableStateOf(0) }
    val newTabIndex = remember { mutableStateOf(0) }

    // If selectedTab is not in tabs, indexOf gives -1 and no tab is styled as selected.
    LaunchedEffect(selectedTab) {
        selectedTabIndex.intValue = tabs.indexOf(selectedTab)
    }
    // Indicator and divider are empty, so the selected tab is marked only by its white rounded
    // background and text style.
    TabRow(
        selectedTabIndex = selectedTabIndex.intValue,
        modifier = modifier,
        containerColor = colorResource(id = containerColorRes ?: R.color.transparent),
        indicator = {},
        divider = {}
    ) {
        // below line is to add row for our tab layout.
        Row(
            // below line is use to add modifier to it.
            modifier = Modifier.fillMaxSize(),
            // below line we are specifying horizontal and vertical
            // arrangement for our modifier.
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Tapping does not change selection here; the caller must pass the new selectedTab
            // back before the highlight moves.
            tabs.forEachIndexed { index, type ->
                // below line is crating
                // a variable for tab title
                val tabTitle = stringResource(id = type.typeName)

                // below lines are creating variables
                // for tab text style and color when tab is selected
                // and when tab is un selected.
                val selectedTextColor =
                    if (index == selectedTabIndex.intValue) Extension.h9(NotoSans) else Extension.h9(
                        NotoSansLight
                    )
                // Selected text is neutral on the white background, and the rest are white_80 on
                // the container colour.
                val textColor = if (index == selectedTabIndex.intValue)
                    colorResource(R.color.neutral) else colorResource(R.color.white_80)

                // below line is creating a modifier
                // variable to add modifier to our tab.
                val tabModifier = Modifier
                    .fillMaxHeight()
                    .weight(1F)
                    .background(
                        color = if (index == selectedTabIndex.intValue)
                            colorResource(R.color.white) else colorResource(R.color.transparent),
                        shape = RoundedCornerShape(18.dp)
                    )
                    .padding(vertical = 6.dp)

                // below line is creating a
                // text view for our tab item.
                Text(
                    // below line is setting the text to our tab.
                    text = tabTitle,
                    // below line is passing our modifier.
                    modifier = tabModifier.pointerInput(Unit) {
                        // onPress fires on touch-down, before the tap completes, and even if the
                        // finger then slides away.
                        detectTapGestures(
                            onPress = {
                                onTabSelected(tabs[index])
                            }
                        )
                    },
                    // below line we are setting
                    // color for the text.
                    color = textColor,
                    textAlign = TextAlign.Center,
                    style = selectedTextColor
                )
            }
        }
    }
}

/**
 * backgroundColor is fully transparent, so the white_10 pill is drawn over the preview's own
 * background.
 */
@Preview(showBackground = true, backgroundColor = 0x00000000)
@Composable
fun TabLayoutPreview() {
    ScanTabLayout(
        modifier = Modifier
            .padding(
                top = Extension.statusBarHeight + 32.dp,
                end = 20.dp,
                start = 20.dp
            )
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = colorResource(R.color.white_10),
                shape = RoundedCornerShape(26.dp)
            )
            .padding(4.dp),
        selectedTab = ScanType.Explore,
        onTabSelected = {})
}

/*
 * Renders a two-tab row for switching between usable and expired-or-used coupons, with a thin
 * brand-brown underline under the selected tab. The selected index lives in remembered local state
 * seeded from selectedTab. A tap updates that state first and then reports the chosen MyCouponTab
 * to onTabSelected. The indicator and each tab's font and text colour all read that same index, so
 * they change together on recomposition.
 */
package com.zenlano.parklane.member.coupon.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.member.coupon.enums.MyCouponTab
import com.zenlano.parklane.util.Extension

@Composable
fun CustomerCouponTabLayout(
  modifier: Modifier,
  selectedTab: MyCouponTab,
  containerColorRes: Int? = null,
  onTabSelected: (MyCouponTab) -> Unit
) {
  val tabs = arrayListOf(MyCouponTab.CAN_BE_USED, MyCouponTab.EXPIRED_OR_USED)
  // selectedTab is expected to be one of the two listed entries; indexOf returns -1 for any other
  // value, and that index is later used to look up tabPositions.
  val defaultSelectedIndex = tabs.indexOf(selectedTab)
  // remember has no key, so the index is seeded only on first composition; a later change to
  // selectedTab from the caller does not move the selection, only taps do.
  var selectedTabIndex by remember { mutableIntStateOf(defaultSelectedIndex) }
  // The divider is empty, and a null containerColorRes falls back to transparent, so only the 1dp
  // indicator marks the selection.
  TabRow(
    modifier = modifier,
    selectedTabIndex = selectedTabIndex,
    indicator =
      { tabPositions: List<TabPosition> ->
        TabRowDefaults.SecondaryIndicator(
          modifier = with(Extension) { Modifier.tabIndicator(tabPositions[selectedTabIndex]) },
          height = 1.dp,
          color = colorResource(R.color.brand_brown)
        )
      },
    divider = {},
    containerColor = colorResource(containerColorRes ?: R.color.transparent),
  ) {
    repeat(tabs.size) { index ->
      val isSelected = index == selectedTabIndex
      // Content colours are transparent; the label's colour is set explicitly below from the same
      // index as its font.
      Tab(
        selected = isSelected,
        onClick = {
          selectedTabIndex = index
          onTabSelected(tabs[index])
        },
          modifier = Modifier.background(colorResource(R.color.transparent)),
        selectedContentColor = colorResource(R.color.transparent),
        unselectedContentColor = colorResource(R.color.transparent),
        text = {
          Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Selected tab uses the regular typography, unselected the light one
            val fontFamily = if (index == selectedTabIndex) {
              NotoSans
            } else {
              NotoSansLight
            }
            Text(
              modifier = Modifier.padding(top = 12.dp, bottom = 8.dp),
              text = tabs[index].typeName,
              style = Extension.h9(fontFamily),
              color = if (index == selectedTabIndex) {
                colorResource(R.color.neutral)
              } else {
                colorResource(R.color.neutral_60)
              }
            )
          }
        }
      )
    }
  }
}

@Preview(showBackground = true)
@Composable
fun TabLayoutPreview() {
  // Preview with the usable tab selected, no container colour and a no-op callback.
  CustomerCouponTabLayout(
    modifier = Modifier,
    selectedTab = MyCouponTab.CAN_BE_USED,
    onTabSelected = {}
  )
}

/*
 * Pairs each bottom navigation tab with a label string and two drawables: one for the unselected
 * state and one for the selected state.
 */
package com.zenlano.parklane.home.enums.main

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenlano.parklane.R

/**
 * Bottom navigation tabs, in display order.
 */
enum class NavigationTab(@StringRes val tabName: Int, @DrawableRes val unSelectedIcon: Int, @DrawableRes val selectedIcon: Int) {
    /**
     * Arguments are in the order label, unselected icon, then selected icon; the selected icon is
     * the filled form of the same symbol.
     */
    Home(R.string.navigation_home, R.drawable.icon_24_home, R.drawable.icon_24_home_fill),
    News(R.string.navigation_news, R.drawable.icon_24_puzzle, R.drawable.icon_24_puzzle_fill),
    Stores(R.string.navigation_stores, R.drawable.icon_24_store, R.drawable.icon_24_store_fill),
    Member(R.string.navigation_member, R.drawable.icon_24_member, R.drawable.icon_24_member_fill),
}

/*
 * Adapts a FavoriteType callback into a function object that passes each selected tab on
 * unchanged.
 */
package com.zenlano.parklane.member.favorite.ui

import com.zenlano.parklane.member.favorite.enums.FavoriteType

class TabSelectAction(
    private val changeTabAction: (FavoriteType) -> Unit,
) : (FavoriteType) -> Unit {
    override fun invoke(selectedTab: FavoriteType) {
        changeTabAction(selectedTab)
    }
}

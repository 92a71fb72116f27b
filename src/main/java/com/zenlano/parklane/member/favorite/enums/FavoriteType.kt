package com.zenlano.parklane.member.favorite.enums

import androidx.annotation.StringRes
import com.zenlano.parklane.R

/**
 * Tabs of the favourites list, in display order.
 */
enum class FavoriteType(@StringRes val strId: Int) {
    NEWS(R.string.news),
    STORE(R.string.store),
}

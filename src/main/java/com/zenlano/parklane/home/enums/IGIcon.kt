package com.zenlano.parklane.home.enums

import androidx.annotation.DrawableRes
import com.zenlano.parklane.R

/**
 * Instagram accounts with their own icon, keyed by the account's user name.
 */
enum class IGIcon(val userName: String, @DrawableRes val resId: Int) {
    PARKLANE_BY_CMP("parklane_by_cmp", R.drawable.parklane_by_cmp),
    PARK2_CMP("park2_cmp", R.drawable.park2_cmp),
    PARKLANE_SPLENDOR("parklane_splendor", R.drawable.parklane_splendor),
    LIFE_IN_GREEN_RIPPLE("life_in_green_ripple", R.drawable.life_in_green_ripple),
    ZERO_KM("zero_km", R.drawable.zero_km),
}

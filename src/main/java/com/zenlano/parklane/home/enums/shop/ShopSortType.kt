package com.zenlano.parklane.home.enums.shop

import androidx.annotation.StringRes
import com.zenlano.parklane.R
import com.zenlano.parklane.util.ResourceUtil

/**
 * Shop list orders; code is the API's ShopSortType.
 */
enum class ShopSortType(val code: Int, @StringRes val strRes: Int) {
    DEFAULT(0, R.string.sort_default),
    NEAR_TO_FAR(1, R.string.sort_near_to_far);

    val typeName: String get() = ResourceUtil.getString(strRes)
}

package com.zenlano.parklane.home.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenlano.parklane.R

/**
 * The two intro cards, each with its tag text and picture.
 */
enum class OOBEType(@StringRes val tagId: Int, @DrawableRes val imgId: Int) {
    MEMBER(R.string.member_rights, R.drawable.img_oobe_member),
    NEWS(R.string.news, R.drawable.img_oobe_news),
}

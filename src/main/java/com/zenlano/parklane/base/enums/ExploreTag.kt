/*
 * Each constant bundles a tile image and a label resource; tagStr turns the label into text.
 */
package com.zenlano.parklane.base.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenlano.parklane.R
import com.zenlano.parklane.util.ResourceUtil

/** The home page's explore tiles, in display order; strRes also names the matching theme category. */
enum class ExploreTag(@DrawableRes val imgRes: Int, @StringRes val strRes: Int) {
    Special(R.drawable.img_h_idea_special, R.string.explore_tag_special),
    Drinks(R.drawable.img_h_idea_drink, R.string.explore_tag_drinks),
    TeaTime(R.drawable.img_h_idea_afternoon, R.string.explore_tag_teatime),
    Restaurant(R.drawable.img_h_idea_restaurant, R.string.explore_tag_restaurant),
    Art(R.drawable.img_h_idea_art, R.string.explore_tag_art),
    MemberDiscount(R.drawable.img_h_idea_member, R.string.explore_tag_member_discount),
    NewStore(R.drawable.img_h_idea_store, R.string.explore_tag_new_store);

    /**
     * A getter, not a stored value, so ResourceUtil.getString runs on every read rather than once
     * when the enum loads.
     */
    val tagStr get() = ResourceUtil.getString(strRes)
}

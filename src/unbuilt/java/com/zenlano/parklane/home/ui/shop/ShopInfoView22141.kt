/*
 * Holds a badge list and a callback, and as a PagerScope extension it renders one BadgeCondition
 * for each pager page, picking the badge by page number.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import com.zenlano.parklane.api.model.result.AdditionalBadge
import java.util.ArrayList

class ShopInfoView22141(val badges: ArrayList<AdditionalBadge>, val gotoBadgeAction: (String) -> Unit) {
    @Composable
    operator fun PagerScope.invoke(page: Int) {
        // The page number must be a valid index into badges; the click lambda captures it and
        // passes that badge's additionalId to gotoBadgeAction.
        BadgeCondition(imageUrl = badges[page].additionalImageUrl, condition = badges[page].requirement, gotoBadgeAction = { gotoBadgeAction(badges[page].additionalId) })
    }
}

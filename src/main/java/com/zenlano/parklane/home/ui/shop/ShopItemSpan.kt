/*
 * Gives each shop in a lazy grid its column span by its position in the shared list: every fifth
 * shop fills the whole row and the rest take one column.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import com.zenlano.parklane.api.model.result.Shop

import java.util.ArrayList

class ShopItemSpan(private val shops: ArrayList<Shop>) :
    Function2<LazyGridItemSpanScope, Shop, GridItemSpan> {
    override fun invoke(itemsScope: LazyGridItemSpanScope, shop: Shop): GridItemSpan {

        // indexOf scans linearly and matches by equals, so duplicates all get the first match's
        // index; an absent shop gives -1, and (−1+1)%5 is 0, so it also takes the full row.
        val shopIndex = shops.indexOf(shop)

        // Every fifth shop takes the whole line
        return GridItemSpan(
            when {
                (shopIndex + 1) % 5 == 0 -> {
                    // Example: indices 4, 9 and 14 give 5, 10 and 15, so those shops fill the row.
                    itemsScope.maxLineSpan
                }
                else -> {
                    1
                }
            }
        )
    }
}

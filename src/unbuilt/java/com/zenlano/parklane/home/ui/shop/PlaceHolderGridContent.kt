/*
 * Fills the placeholder grid in a fixed order: a full-width top bar, five placeholder cards, and a
 * "no more" footer.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.lazy.grid.LazyGridScope

internal object PlaceHolderGridContent {
    operator fun invoke(scope: LazyGridScope){
        scope.item (key = "topBar", span = { PlaceHolderTopBarSpan(this) }) {
            PlaceHolderTopBarContent()
        }
        // With two columns, slots 0 to 3 form two rows of two, and slot 4 takes a full row. The
        // footer therefore starts a new line. These items have no key, so they are identified by
        // position.
        for (i in 0..4){
            scope.item(span = { PlaceHolderItemSpan(i)(this) }) {
                PlaceHolderItemContent(i).run {
                    Content()
                }
            }
        }
        scope.item(key = "no more", span = { PlaceHolderFooterSpan(this) }) {
            PlaceHolderNoMoreContent()
        }
    }
}

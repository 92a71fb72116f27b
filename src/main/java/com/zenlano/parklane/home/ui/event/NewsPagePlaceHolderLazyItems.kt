/*
 * Fills a lazy list with six placeholder rows: three different items, then the same repeated item
 * added three times.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.lazy.LazyListScope

object NewsPagePlaceHolderLazyItems : (LazyListScope) -> Unit {
    override fun invoke(value: LazyListScope) {
        with(value) {
            item(content = ComposableSingletonsNewsPage.firstPlaceholderItem)
            item(content = ComposableSingletonsNewsPage.secondPlaceholderItem)
            // The range 0..2 that follows is inclusive, so it runs three times.
            item(content = ComposableSingletonsNewsPage.thirdPlaceholderItem)
            (0..2).forEach { _ ->
                item(content = ComposableSingletonsNewsPage.repeatedPlaceholderItem)
            }
        }
    }
}

/*
 * Wraps a page-change callback and passes each received page type straight through unchanged.
 */
package com.zenlano.parklane.home.ui.member

import com.zenlano.parklane.home.enums.PageType

internal class ForwardPageType4(
    val changePageAction: (PageType) -> Unit,
) : (PageType) -> Unit {
    override fun invoke(type: PageType) {
        changePageAction(type)
    }
}

/*
 * Turns the page-change callback into a no-argument action that always requests the point page.
 */
package com.zenlano.parklane.home.ui.member

import com.zenlano.parklane.home.enums.PageType

internal class OpenPointPage(
    val changePageAction: (PageType) -> Unit,
) : () -> Unit {
    override fun invoke() {
        changePageAction.invoke(PageType.POINT)
    }
}

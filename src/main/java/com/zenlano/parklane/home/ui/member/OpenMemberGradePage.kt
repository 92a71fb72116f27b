/*
 * Click callback that asks the supplied page changer to switch to the member-grade page.
 */
package com.zenlano.parklane.home.ui.member

import com.zenlano.parklane.home.enums.PageType

class OpenMemberGradePage(
    private val changePageAction: (PageType) -> Unit
) : () -> Unit {
    override fun invoke() {
        changePageAction(PageType.MEMBER_GRADE)
    }

}

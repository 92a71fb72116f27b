/*
 * A no-argument callback that asks changePageAction to switch to the MEMBER_GRADE page.
 */
package com.zenlano.parklane.home.ui.member

import com.zenlano.parklane.home.enums.PageType

class ChangePageToMemberGrade(private val changePageAction: (PageType) -> Unit) : () -> Unit {
  override fun invoke() {
    changePageAction.invoke(PageType.MEMBER_GRADE)
  }
}

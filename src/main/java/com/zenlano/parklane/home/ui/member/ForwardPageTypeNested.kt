/*
 * Same pass-through shape: every PageType given to invoke goes straight to changePageAction, with
 * no filtering.
 */
package com.zenlano.parklane.home.ui.member

import com.zenlano.parklane.home.enums.PageType

class ForwardPageTypeNested(private val changePageAction: (PageType) -> Unit) : (PageType) -> Unit {
  override fun invoke(type: PageType) {
    changePageAction.invoke(type)
  }
}

/*
 * Wraps changePageAction as a (PageType) -> Unit that passes each page type through unchanged.
 */
package com.zenlano.parklane.home.ui.member

import com.zenlano.parklane.home.enums.PageType

class ForwardPageType(private val changePageAction: (PageType) -> Unit) : (PageType) -> Unit {
  override fun invoke(type: PageType) {
    changePageAction.invoke(type)
  }
}

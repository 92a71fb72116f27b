/*
 * Forwards each PageType to the backticked helper below and returns that helper's result
 * unchanged.
 */
package com.zenlano.parklane.home.ui.member

import com.zenlano.parklane.home.enums.PageType

private class PageTypeLambda97 : Function1<PageType, Any?> {
    override fun invoke(p1: PageType): Any? {
        return `CustomerPagePreview$lambda$98$lambda$97`(p1)
    }
}

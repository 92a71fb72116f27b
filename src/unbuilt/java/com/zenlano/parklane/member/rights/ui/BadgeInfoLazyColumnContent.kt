/*
 * Builds the lazy list body for one badge: a single item wraps BadgeInfoItemContent, so each
 * invoke adds exactly one item to the list.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.compose.foundation.lazy.LazyListScope

import com.zenlano.parklane.api.model.result.AdditionalBadge

class BadgeInfoLazyItems(private val badge: AdditionalBadge) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        val itemContent = BadgeInfoItemContent(badge)
        // A single list item holds the whole badge layout.
        lazyListScope.item { itemContent(this) }
        return
    }

}

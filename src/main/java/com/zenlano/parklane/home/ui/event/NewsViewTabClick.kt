/*
 * Tab click handler that passes the clicked tab type, unchanged, to the callback it was built
 * with.
 */
package com.zenlano.parklane.home.ui.event

import com.zenlano.parklane.home.enums.event.NewsTabType

class NewsViewTabClick(
    private val onTabClicked: (NewsTabType) -> Unit
) : (NewsTabType) -> Unit {
    override fun invoke(value: NewsTabType) {
        onTabClicked.invoke(value)
    }
}

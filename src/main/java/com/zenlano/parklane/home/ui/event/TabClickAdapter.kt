/*
 * Function object that passes each tab it receives straight on to the wrapped onTabClicked
 * callback.
 */
package com.zenlano.parklane.home.ui.event

import com.zenlano.parklane.home.enums.event.NewsTabType

class TabClickAdapter(
    private val onTabClicked: (NewsTabType) -> Unit
) : ((NewsTabType) -> Unit) {

    override fun invoke(tab: NewsTabType) {
        onTabClicked(tab)
    }
}

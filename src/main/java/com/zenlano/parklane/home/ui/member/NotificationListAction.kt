/*
 * Click callback that asks the supplied page-change action to switch to the notification list
 * page.
 */
package com.zenlano.parklane.home.ui.member

import com.zenlano.parklane.home.enums.PageType

class NotificationListAction(private val changePageAction: (PageType) -> Unit) : () -> Unit {
    override fun invoke() {
        changePageAction.invoke(PageType.NOTIFICATION_LIST)
    }
}

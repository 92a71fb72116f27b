package com.zenlano.parklane

import com.zenlano.parklane.member.notification.view.NotificationActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Firebase hands the app its push token, then a push is posted on the app's channel, and tapping it opens its notification. */
@RunWith(RobolectricTestRunner::class)
class PushTest : AppTest() {
    @Test
    fun aPushIsPostedAndOpensItsNotification() {
        consent()
        host.push(mapOf("NotifyId" to "1", "NotifyOpenType" to "1", "NotifySourceType" to "0", "AppPageId" to "0",
            "NotifyTitle" to "Hello", "Content" to "Body", "pushAt" to "2026/12/15 10:00:00"))
        host.tapNotification()
        assertEquals(NotificationActivity::class.java, host.top.javaClass)
    }
}

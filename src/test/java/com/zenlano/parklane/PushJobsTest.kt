package com.zenlano.parklane

import com.zenlano.parklane.member.notification.view.NotificationActivity
import com.zenlano.parklane.util.DataStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/** K3: a push is counted, posted on the app's channel, and tapping it opens its notification. */
@RunWith(RobolectricTestRunner::class)
class PushTest : AppTest() {
    @Test
    fun aPushIsPostedAndOpensItsNotification() {
        consent()
        runBlocking { get<DataStore>(DataStore::class.java).setFcmToken("token-from-fcm") }
        host.push(mapOf("NotifyId" to "1", "NotifyOpenType" to "1", "NotifySourceType" to "0", "AppPageId" to "0",
            "NotifyTitle" to "Hello", "Content" to "Body", "pushAt" to "2026/12/15 10:00:00"))
        host.tapNotification()
        assertEquals(NotificationActivity::class.java, host.top.javaClass)
    }
}

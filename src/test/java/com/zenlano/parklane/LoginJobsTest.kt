package com.zenlano.parklane

import com.zenlano.parklane.util.DataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/** B1, B3: the phone rule, then the password against the server; the login and its tokens are stored. */
@RunWith(RobolectricTestRunner::class)
class LoginTest : AppTest() {
    @Test
    fun phoneRuleThenPasswordLogsIn() {
        consent()
        host.click(s(R.string.login_or_register))
        host.type("1", "0812345678").click(s(R.string.next_step))
        assertTrue(host.texts().contains(s(R.string.incorrect_phone_number_format)))
        host.type("1", "0912345678").click(s(R.string.next_step))
        val store = get<DataStore>(DataStore::class.java)
        assertFalse(runBlocking { store.isLogin.first() } == true)
        host.type("1", "Parklane123").click(s(R.string.next_step))
        assertEquals(true, runBlocking { store.isLogin.first() })
        assertNotNull(runBlocking { store.deviceToken.first() })
    }
}

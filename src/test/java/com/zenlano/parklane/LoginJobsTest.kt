package com.zenlano.parklane

import com.zenlano.parklane.util.DataStore
import com.zenlano.parklane.util.Extension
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

/** The phone rule, then the password against the server; the login and its tokens are stored. */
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
        // The login toast shows its icon above its title, and the title once.
        host.settleMs = 1000
        host.type("1", "Parklane123").click(s(R.string.next_step))
        assertEquals(1, host.screen().count { it == s(R.string.login_success) })
        host.settle()
        assertEquals(true, runBlocking { store.isLogin.first() })
        assertNotNull(runBlocking { store.deviceToken.first() })
    }
}

/** Forgot password: the texted code fills itself in (SMS autofill), and the texted temporary password logs in. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest : AppTest() {
    @Test
    fun textedCodeThenTemporaryPasswordLogsIn() {
        consent()
        host.click(s(R.string.login_or_register))
        host.type("1", "0912345678").click(s(R.string.next_step))
        host.click(s(R.string.forget_password)).click(s(R.string.fill_otp))
        host.sms("0912345678")
        host.click(s(R.string.send_temp_pwd))
        host.type("1", host.fromSms("0912345678")).click(s(R.string.next_step))
        assertEquals(true, runBlocking { get<DataStore>(DataStore::class.java).isLogin.first() })
    }
}

/** A new number signs up: the texted code fills itself in, then the form and a password register the member. */
@RunWith(RobolectricTestRunner::class)
class RegisterTest : AppTest() {
    @Test
    fun newNumberSignsUp() {
        consent()
        host.click(s(R.string.login_or_register))
        host.type("1", "0933222111").click(s(R.string.next_step))
        host.click(s(R.string.start_register))
        host.sms("0933222111")
        host.type(s(R.string.name_hint), "Lin Mei")
        host.tap(s(R.string.birthday_hint)).click(s(R.string.confirm))
        // The wheels open on twenty years back and this month, and Confirm keeps them.
        assertTrue(host.texts().contains("%d/%02d".format(Extension.nowYear - 20, Extension.nowMonth)))
        host.tap(s(R.string.gender_female))
        host.tap(s(R.string.address_hint)).click(s(R.string.confirm))
        host.click(s(R.string.next_step))
        host.type("1", "Garden2025").type("2", "Garden2025").click(s(R.string.complete_register))
        assertTrue(host.texts().contains(s(R.string.register_success_welcome)))
    }
}

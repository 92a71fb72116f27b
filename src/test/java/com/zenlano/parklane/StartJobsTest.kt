package com.zenlano.parklane

import com.zenlano.parklane.home.view.HomeActivity
import com.zenlano.parklane.login.view.LoginActivity
import com.zenlano.parklane.login.view.OOBEActivity
import com.zenlano.parklane.util.DataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/** A first start asks both consents, shows the intro, and the intro leads to login. */
@RunWith(RobolectricTestRunner::class)
class FirstStartTest : AppTest() {
    @Test
    fun firstStartAsksConsentsThenTheIntroLeadsToLogin() {
        assertTrue(host.texts().contains(s(R.string.allowed_analytics)))
        consent()
        assertEquals(OOBEActivity::class.java, host.top.javaClass)
        host.click(s(R.string.login_or_register))
        assertEquals(LoginActivity::class.java, host.top.javaClass)
    }
}

/** The consents are stored and honoured on the next start, which goes Home once the intro was read. */
@RunWith(RobolectricTestRunner::class)
class NextStartTest : AppTest() {
    @Test
    fun consentsAreStoredAndTheNextStartGoesHome() {
        consent(R.string.not_allowed_analytics, R.string.agree_screen_shot)
        assertEquals(false, runBlocking { get<DataStore>(DataStore::class.java).allowAnalytics.first() })
        assertTrue(ParklaneApplication.allowScreenShot)
        host.closeAll()
        host.launch()
        assertFalse(host.texts().contains(s(R.string.allowed_analytics)))
        assertFalse(host.texts().contains(s(R.string.agree_screen_shot)))
        assertEquals(HomeActivity::class.java, host.top.javaClass)
    }
}

package com.zenlano.parklane

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import com.zenlano.parklane.base.WebViewActivity
import com.zenlano.parklane.home.view.HomeActivity
import com.zenlano.parklane.member.favorite.view.FavoriteActivity
import com.zenlano.parklane.member.scan.view.ScanQrCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

/** The member tab's settings and other functions, and the in-app browser. */

/** The WebView the top activity shows (Robolectric's shadow records what it was given). */
private fun AppHost.webView(): WebView {
    fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    return find(top.window.decorView) ?: error("no WebView on screen")
}

/** Purchase records: a scanned invoice shows after the refresh; a chosen range lists its records, page 2 loaded as the list ends. */
@RunWith(RobolectricTestRunner::class)
class ConsumptionRecordsTest : AppTest() {
    @Test
    fun scannedInvoiceAndAChosenRangeWithItsSecondPage() {
        login()
        host.click(s(R.string.not_this_time)).click(s(R.string.navigation_member)).click(s(R.string.consumption_record))
        assertTrue(host.texts().contains("AB10000001"))
        val today = LocalDate.now()
        val roc = "%03d%s".format(today.year - 1911, today.format(DateTimeFormatter.ofPattern("MMdd")))
        host.click(s(R.string.scan_invoice))
        assertEquals(ScanQrCodeActivity::class.java, host.top.javaClass)
        host.scan("CD12345678${roc}123400000A2800000A280000000012345678")
        assertTrue(host.texts().contains("CD12345678"))
        // A range of a year ago: its start is picked month by month back from the default one.
        val start = today.minusDays(390)
        host.click(s(R.string.last_six_months)).click(today.minusMonths(6).format(DateTimeFormatter.ofPattern("yyyy/MM/dd")))
        repeat(ChronoUnit.MONTHS.between(YearMonth.from(start), YearMonth.from(today.minusMonths(6))).toInt()) { host.click("Change to previous month") }
        host.click(start.format(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US))).click(s(R.string.confirm))
        host.click(s(R.string.plz_choose_end_date)).click(s(R.string.confirm)).click(s(R.string.confirm))
        assertTrue(host.texts().contains("AB09000001"))
        assertFalse(host.texts().contains("AB10000001"))
        host.scroll()
        assertTrue(host.texts().contains("AB09000012") && host.texts().contains(s(R.string.no_more_record)))
    }
}

/** Favourites: news tab, open an activity, its second page loaded only as the list ends; stores tab, open a store, remove it from favourites. */
@RunWith(RobolectricTestRunner::class)
class FavouritesTest : AppTest() {
    @Test
    fun newsAndStoresTabsOpenAndRemove() {
        login()
        host.click(s(R.string.not_this_time)).click(s(R.string.navigation_member)).scroll(s(R.string.favorite_list)).click(s(R.string.favorite_list))
        assertEquals(10, (host.top as FavoriteActivity).mViewModel.newsAry.value?.size)
        host.click("綠園道光影展")
        assertFalse(host.screen().contains(s(R.string.favorite_list)))
        host.back().scroll()
        assertTrue(host.texts().contains("書店夜讀會"))
        host.click("Stores").click("勤美綠園道")
        assertTrue(host.texts().contains("04-23281000"))
        host.click("love").back()
        host.click("News").click("Stores")
        assertFalse(host.texts().contains("勤美綠園道"))
        assertTrue(host.texts().contains("綠光茶屋"))
    }
}

/** Member info; e-mail (format rule) and address (city/district picker) changes reach the server and show; the back arrow returns to the member tab. */
@RunWith(RobolectricTestRunner::class)
class SettingsProfileTest : AppTest() {
    @Test
    fun memberInfoEmailAndAddress() {
        login()
        host.click(s(R.string.not_this_time)).click(s(R.string.navigation_member)).scroll(s(R.string.account_setting)).click(s(R.string.account_setting))
        assertTrue(host.texts().contains("王小明"))
        host.click("Email").type("1", "abc").click("Change")
        assertTrue(host.texts().contains("ming@example.com"))
        host.type("1", "new@example.com").click("Change")
        assertTrue(host.texts().contains("new@example.com"))
        // The address field's tap area (it shows no text), the wheels turned to their ends, the picker's confirm.
        host.click("Address (optional)").click("@10").scroll().click("@11").click(s(R.string.confirm))
        assertTrue(host.texts().contains("高雄市 苓雅區"))
        // The top bar's back arrow (it shows no text) returns to the member tab, as the system back does.
        host.click("@1")
        assertEquals(HomeActivity::class.java, host.top.javaClass)
        assertTrue(host.texts().contains(s(R.string.account_setting)))
    }
}

/** Password rules then a change; the screenshot switch sets FLAG_SECURE; log out returns to Home logged out. */
@RunWith(RobolectricTestRunner::class)
class SettingsAccountTest : AppTest() {
    @Test
    fun passwordRulesScreenshotsAndLogout() {
        login()
        host.click(s(R.string.not_this_time)).click(s(R.string.navigation_member)).scroll(s(R.string.account_setting)).click(s(R.string.account_setting)).click(s(R.string.change_password))
        host.type("1", "Parklane123").type("2", "Parklane123").type("3", "Parklane123").click(s(R.string.confirm))
        assertTrue(host.texts().contains(s(R.string.password_not_change)))
        host.type("2", "Parklane456").type("3", "Parklane457").click(s(R.string.confirm))
        assertTrue(host.texts().contains(s(R.string.check_password_not_same)))
        host.type("3", "Parklane456").click(s(R.string.confirm))
        assertFalse(host.texts().contains(s(R.string.old_password)))
        val secure = { host.top.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE }
        assertEquals(0, secure())
        host.click("@4")
        assertNotEquals(0, secure())
        host.click("Log out").click("Log out#2")
        assertEquals(HomeActivity::class.java, host.top.javaClass)
        assertTrue(host.texts().contains(s(R.string.login_or_register)))
    }
}

/** Delete account: after reading to the end, agree and confirm; the account is gone and Home is logged out. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest : AppTest() {
    @Test
    fun deleteAccountLogsOut() {
        login()
        host.click(s(R.string.not_this_time)).click(s(R.string.navigation_member)).scroll(s(R.string.account_setting)).click(s(R.string.account_setting))
        host.click(s(R.string.delete_account))
        host.scroll().click(s(R.string.agree_account)).click(s(R.string.confirm_delete))
        assertEquals(HomeActivity::class.java, host.top.javaClass)
        assertTrue(host.texts().contains(s(R.string.login_or_register)))
    }
}

/** Contact us lists the places; a number's call dialog hands it to the dialer; back, the visitor's member menu takes touches. */
@RunWith(RobolectricTestRunner::class)
class ContactUsTest : AppTest() {
    @Test
    fun placesAndCall() {
        consent()
        host.click(s(R.string.get_around_first)).click(s(R.string.not_this_time)).click(s(R.string.navigation_member)).click(s(R.string.contact_us))
        assertTrue(host.texts().contains("草悟道"))
        host.click("04-23727311")
        assertTrue(host.texts().contains(s(R.string.make_phone_call, "04-23727311")))
        host.click(s(R.string.sure))
        assertEquals("tel:04-23727311", host.external.last().data.toString())
        // Back on the visitor's member menu, no member call's login error covers it: the privacy policy opens.
        host.back().click(s(R.string.privacy_policy))
        assertTrue(shadowOf(host.webView()).lastLoadDataWithBaseURL.data.contains("隱私權政策"))
    }
}

/** The privacy policy page shows the server's text. */
@RunWith(RobolectricTestRunner::class)
class PrivacyTest : AppTest() {
    @Test
    fun privacyPolicyFromTheServer() {
        consent()
        host.click(s(R.string.get_around_first)).click(s(R.string.not_this_time)).click(s(R.string.navigation_member)).click(s(R.string.privacy_policy))
        assertTrue(shadowOf(host.webView()).lastLoadDataWithBaseURL.data.contains("隱私權政策"))
    }
}

/** About the app shows the version, the device and its OS, as the server registered them. */
@RunWith(RobolectricTestRunner::class)
class AboutAppTest : AppTest() {
    @Test
    fun versionDeviceAndOs() {
        consent()
        host.click(s(R.string.get_around_first)).click(s(R.string.not_this_time)).click(s(R.string.navigation_member)).click("About")
        assertTrue(host.screen().containsAll(listOf("4.0.28", Build.MODEL, Build.VERSION.RELEASE)))
    }
}

/** The in-app browser loads the link, share hands the link on, back closes it. */
@RunWith(RobolectricTestRunner::class)
class InAppBrowserTest : AppTest() {
    @Test
    fun loadArrowsShareAndClose() {
        login()
        // The push-permission sheet Home shows after a login is answered first.
        host.click(s(R.string.not_this_time)).click("Stores").click("森林咖啡").click("線上訂位")
        assertEquals(WebViewActivity::class.java, host.top.javaClass)
        val web = shadowOf(host.webView())
        assertTrue(web.lastLoadedUrl.endsWith("/web/shop1/booking"))
        // The back button, the back and forward arrows, share: what shows no text, by its place.
        host.click("@4")
        val shared = host.external.last().getParcelableExtra(android.content.Intent.EXTRA_INTENT, android.content.Intent::class.java)!!
        assertTrue(shared.getStringExtra(android.content.Intent.EXTRA_TEXT)!!.contains("/web/shop1/booking"))
        host.click("@1")
        assertEquals(HomeActivity::class.java, host.top.javaClass)
    }
}

package com.zenlano.parklane

import com.zenlano.parklane.base.WebViewActivity
import com.zenlano.parklane.event.view.EventSignUpActivity
import com.zenlano.parklane.event.view.EventSignUpResultActivity
import com.zenlano.parklane.home.view.HomeActivity
import com.zenlano.parklane.member.favorite.view.FavoriteActivity
import com.zenlano.parklane.member.scan.view.ScanQrCodeActivity
import com.zenlano.parklane.member.signUpRecord.view.CheckInResultActivity
import com.zenlano.parklane.member.signUpRecord.view.SignUpRecordInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The news list, favourites, the activity detail, signing up, scanning from the detail, my sign-ups and checking in. */
abstract class NewsTest : AppTest() {
    /** A seeded member logs in and opens the News tab (the push-permission sheet answered "not now"). */
    fun news(): AppHost {
        login()
        host.click(s(R.string.not_this_time)).click(s(R.string.navigation_news))
        return host
    }
}

/** The filter tooltip shows once; a theme filter and a date tab narrow the list; a web-type item opens the in-app browser. */
@RunWith(RobolectricTestRunner::class)
class NewsListTest : NewsTest() {
    @Test
    fun filtersTabsTooltipAndWebItem() {
        login().click(s(R.string.not_this_time)).click(s(R.string.navigation_news))
        assertTrue(host.texts().contains(s(R.string.news_filter_tooltips)))
        host.tap(323f, 133f).press("現場活動").press(s(R.string.confirm))
        assertTrue(host.texts().contains("年終購物節"))
        assertFalse(host.texts().contains("手工書裝幀一日課"))
        host.click("年終購物節")
        assertEquals(WebViewActivity::class.java, host.top.javaClass)
        host.back().click("Today")
        assertFalse(host.texts().contains("年終購物節"))
        host.closeAll()
        host.launch().click(s(R.string.navigation_news))
        assertFalse(host.texts().contains(s(R.string.news_filter_tooltips)))
    }
}

/** A heart on the list adds the activity to favourites; the detail's heart removes and adds it again; the toast's link opens them. */
@RunWith(RobolectricTestRunner::class)
class NewsFavouriteTest : NewsTest() {
    @Test
    fun favouriteToastLeadsToFavourites() {
        news()
        host.settleMs = 700
        host.tap(319f, 214f)
        assertTrue(host.texts().contains(s(R.string.collected_and_look)))
        host.idle(2000)
        host.click("手工書裝幀一日課").idle(2000)
        host.tap(332f, 20f)
        assertTrue(host.texts().contains(s(R.string.unCollected)))
        host.idle(2000)
        host.tap(332f, 20f)
        assertTrue(host.texts().contains(s(R.string.collected_and_look)))
        host.settleMs = 2500
        host.click("View")
        assertEquals(FavoriteActivity::class.java, host.top.javaClass)
        assertTrue(host.texts().contains("手工書裝幀一日課"))
    }
}

/** The activity detail hands calendar (after asking), maps and share to other apps, and opens the image viewer. */
@RunWith(RobolectricTestRunner::class)
class ActivityDetailTest : NewsTest() {
    @Test
    fun detailCalendarMapShareAndImages() {
        news().click("手工書裝幀一日課")
        assertTrue(host.texts().contains("臺中市西區公益路68號"))
        host.click("@6").permit(true)
        host.click("@7").tap(292f, 19f)
        assertEquals(listOf("android.intent.action.INSERT", "android.intent.action.VIEW", "android.intent.action.CHOOSER"), host.external.map { it.action }.takeLast(3))
        host.click("@5")
        assertEquals(2, host.screen().count { it == "1/2" })
        host.back()
        assertEquals(1, host.screen().count { it == "1/2" })
        assertTrue(host.texts().contains("臺中市西區公益路68號"))
    }
}

/** Pick a session, raise the head count to the member's limit, confirm; the result page's gift goes back to the detail. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest : NewsTest() {
    @Test
    fun signUpForASessionAndOpenTheGift() {
        news().click("手工書裝幀一日課").click(s(R.string.go_to_sign))
        assertEquals(EventSignUpActivity::class.java, host.top.javaClass)
        host.click(s(R.string.select_signup_date_hint)).click("@6").click("sign up add").click("sign up add")
        assertTrue(host.screen().contains("2"))
        host.click(s(R.string.go_to_sign)).press(s(R.string.signup_confirm))
        assertEquals(EventSignUpResultActivity::class.java, host.top.javaClass)
        assertTrue(host.texts().contains("2 people"))
        host.press(s(R.string.signup_open_gift))
        assertEquals(HomeActivity::class.java, host.top.javaClass)
    }
}

/** Logged out, the scan-code activity's scan asks for a login first, then opens the scanner, whose code shows its gifts. */
@RunWith(RobolectricTestRunner::class)
class ActivityScanTest : AppTest() {
    @Test
    fun scanFromTheDetailAfterLogin() {
        consent()
        host.click(s(R.string.get_around_first)).click(s(R.string.not_this_time)).click(s(R.string.navigation_news))
        host.tap(323f, 133f).press("市集").press(s(R.string.confirm)).click("草悟道週末市集").click(s(R.string.scan_n_get_gift))
        host.click(s(R.string.login_or_register)).type("1", "0912345678").click(s(R.string.next_step))
        host.type("1", "Parklane123").click(s(R.string.next_step))
        assertEquals(ScanQrCodeActivity::class.java, host.top.javaClass)
        host.scan("QR1001")
        assertTrue(host.texts().contains(s(R.string.gift_deliver_to_your_account)))
        assertTrue(host.texts().contains("週年慶掃碼禮"))
    }
}

/** My sign-ups: a coming sign-up after the first shows its date and title; it is cancelled after the confirm dialog and moves to the finished-or-cancelled tab, where a cancelled one's detail shows its badge and the badge's tooltip. */
@RunWith(RobolectricTestRunner::class)
class SignUpRecordsTest : AppTest() {
    @Test
    fun cancelASignUp() {
        login().click(s(R.string.not_this_time)).click(s(R.string.navigation_member)).click(s(R.string.registration_records))
        assertTrue(host.texts().contains(java.time.LocalDate.now().plusDays(12).toString().replace('-', '/') + " 10:00"))
        host.click("@13").press(s(R.string.cancel_sign_up))
        assertTrue(host.texts().contains(s(R.string.sign_up_canceled)))
        host.click("OK").click(s(R.string.finished_or_cancel))
        assertEquals(2, host.screen().count { it == s(R.string.canceled) })
        host.click("@5").click(s(R.string.canceled))
        assertTrue(host.texts().contains(s(R.string.canceled_tooltips)))
    }
}

/** Today's sign-up for two: a wrong code, then the scanned write-off code, one person checked in, the result page, back to the detail showing 1/2 with the head-count sheet closed and the code field kept for the second. */
@RunWith(RobolectricTestRunner::class)
class CheckInTest : AppTest() {
    @Test
    fun scanTheCodeAndCheckInOne() {
        login().click(s(R.string.not_this_time)).click(s(R.string.navigation_member)).click(s(R.string.registration_records))
        host.click("@4").click("@5")
        assertEquals(ScanQrCodeActivity::class.java, host.top.javaClass)
        host.settleMs = 700
        host.scan("WO-WRONG")
        assertTrue(host.texts().contains(s(R.string.scan_error)))
        host.settleMs = 2500
        host.settle()
        host.scan("WO-ACT1-2026").ime("1").click("@9").press(s(R.string.confirm_check_in))
        assertEquals(CheckInResultActivity::class.java, host.top.javaClass)
        assertTrue(host.texts().contains(s(R.string.signup_count, 1)))
        host.press(s(R.string.showed_check_in_result))
        assertEquals(SignUpRecordInfoActivity::class.java, host.top.javaClass)
        assertTrue(host.texts().contains("1/2"))
        assertFalse(host.texts().contains(s(R.string.how_many_people_here)))
        // One of the two is still to check in, so the code field stays.
        assertTrue(host.texts().contains("<field>"))
    }
}

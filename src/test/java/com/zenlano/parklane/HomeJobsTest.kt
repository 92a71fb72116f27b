package com.zenlano.parklane

import coil.imageLoader
import com.zenlano.parklane.base.BarcodeCardActivity
import com.zenlano.parklane.coupon.view.CouponInfoActivity
import com.zenlano.parklane.coupon.view.CouponListActivity
import com.zenlano.parklane.home.view.HomeActivity
import com.zenlano.parklane.member.coupon.view.MyCouponActivity
import com.zenlano.parklane.member.notification.view.NotificationCenterActivity
import com.zenlano.parklane.member.point.view.PointActivity
import com.zenlano.parklane.home.viewModel.HomeViewModel
import com.zenlano.parklane.util.DataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home shows the server's perks; the bottom tabs switch to the member tab's visitor page. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest : AppTest() {
    @Test
    fun homeShowsPerksAndTheMemberTabShowsTheVisitorPage() {
        consent()
        host.click(s(R.string.get_around_first))
        assertEquals(HomeActivity::class.java, host.top.javaClass)
        assertTrue(host.texts().contains(s(R.string.coupon_area)))
        // Home's pictures come from the server: the season background is loaded (a failed load is not cached).
        assertTrue(host.app.imageLoader.memoryCache!!.keys.any { it.key.endsWith("/img/season-bg.png") })
        host.click(s(R.string.not_this_time)).click(s(R.string.navigation_member))
        assertTrue(host.texts().contains(s(R.string.know_member_rights)))
    }
}

/** A logged-in member's tab shows the server's grade, and its card the masked member barcode. */
@RunWith(RobolectricTestRunner::class)
class MemberOverviewTest : AppTest() {
    @Test
    fun loggedInMemberTabShowsGradeAndBarcode() {
        login()
        assertEquals(HomeActivity::class.java, host.top.javaClass)
        host.click(s(R.string.not_this_time)).click(s(R.string.navigation_member))
        assertTrue(host.texts().contains("銀卡 Member"))
        // A finger on the member card opens its barcode.
        host.tap(200f, 360f)
        assertTrue(host.texts().contains("Silver Member"))
        assertTrue(host.texts().contains("PK00**0001"))
    }
}

/** Home's shortcuts open their screens: points, the bell, a perk, and an explore tag the stores tab filters by. */
@RunWith(RobolectricTestRunner::class)
class HomeShortcutsTest : AppTest() {
    @Test
    fun shortcutsOpenTheirScreens() {
        login().press(s(R.string.not_this_time))
        host.click(s(R.string.point))
        assertEquals(PointActivity::class.java, host.top.javaClass)
        host.back().tap(20f, 28f)
        assertEquals(NotificationCenterActivity::class.java, host.top.javaClass)
        // The list's last page ends with its footer.
        assertTrue(host.texts().contains(s(R.string.notification_no_more)))
        host.back().press("森林咖啡 拿鐵兌換券")
        assertEquals(CouponInfoActivity::class.java, host.top.javaClass)
        host.back().press(s(R.string.explore_tag_drinks))
        val home = host.top as HomeActivity
        assertEquals(HomeActivity.STORES_PAGE, home.navHostController.currentDestination?.route)
        assertTrue(host.texts().contains("綠光茶屋"))
        assertFalse(host.texts().contains("公益路小館"))
    }
}

/** Allowing push from the welcome sheet asks for the permission and stores the answer. */
@RunWith(RobolectricTestRunner::class)
class PushPromptTest : AppTest() {
    @Test
    fun allowingPushIsStored() {
        login().press(s(R.string.enable_notification)).permit(true)
        assertFalse(host.texts().contains(s(R.string.enable_notification)))
        assertEquals(true, runBlocking { get<DataStore>(DataStore::class.java).allowNotify.first() })
    }
}

/** The perk button's tooltip shows after the push sheet, the button opens the perk list, and the tooltip never shows again, not even while a restart reads its flags. */
@RunWith(RobolectricTestRunner::class)
class CouponTooltipTest : AppTest() {
    @Test
    fun tooltipShowsOnce() {
        login().press(s(R.string.not_this_time))
        assertTrue(host.texts().contains(s(R.string.coupon_float_btn_tooltips)))
        host.click(s(R.string.perk))
        assertEquals(CouponListActivity::class.java, host.top.javaClass)
        host.closeAll()
        host.launch().idle(6000)
        assertEquals(HomeActivity::class.java, host.top.javaClass)
        assertFalse(host.texts().contains(s(R.string.coupon_float_btn_tooltips)))
        // A restarted Home learns the push answer only once it knows the tooltip was seen, or the tooltip can flash up.
        val home = get<HomeViewModel>(HomeViewModel::class.java)
        val seenWithAnswer = ArrayList<Boolean>()
        val watch = CoroutineScope(Dispatchers.Unconfined).launch {
            home.hasRequestedNotify.collect { if (it != null) seenWithAnswer += home.showedCouponFloatBtnTooltips.value }
        }
        host.idle(2000)
        watch.cancel()
        assertEquals(listOf(true), seenWithAnswer)
    }
}

/** After a login answered 20001, the login reminder leads to Home's change-password sheet; a wrong old password (41004) shows inline. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest : AppTest() {
    @Test
    fun wrongOldPasswordShowsInlineThenTheChangeSucceeds() {
        login("0977888999", "Temp1234").press(s(R.string.change_password)).idle(1000)
        host.type("1", "Wrong1234").type("2", "NewPass123").type("3", "NewPass123").press(s(R.string.confirm))
        assertTrue(host.texts().contains(s(R.string.different_from_old_pwd)))
        host.type("1", "Temp1234").press(s(R.string.confirm))
        assertFalse(host.texts().contains(s(R.string.old_password)))
    }
}

/** An app link with a QR id, opened while logged out, asks the visitor to log in. */
@RunWith(RobolectricTestRunner::class)
class AppLinkLoggedOutTest : AppTest() {
    @Test
    fun appLinkAsksToLogIn() {
        consent()
        host.click(s(R.string.get_around_first)).open("https://app-link.example/qrcode/QR1001")
        assertTrue(host.texts().contains(s(R.string.need_login)))
    }
}

/** A member's app link shows its gifts; the point gift opens points, the coupon gift my coupons, and close hides the card. */
@RunWith(RobolectricTestRunner::class)
class ScanGiftsTest : AppTest() {
    @Test
    fun giftsOpenTheirScreensAndClose() {
        login().press(s(R.string.not_this_time)).open("https://app-link.example/qrcode/QR1001")
        host.press("50 points")
        assertEquals(PointActivity::class.java, host.top.javaClass)
        host.back().press("飲品折價券")
        assertEquals(MyCouponActivity::class.java, host.top.javaClass)
        host.back().tap(341f, 19f)
        assertFalse(host.texts().contains("50 points"))
    }
}

/** A member's app link whose id holds a deep link stays in the app and changes Home's page: an activity, then a store. */
@RunWith(RobolectricTestRunner::class)
class AppLinkDeepLinkTest : AppTest() {
    @Test
    fun deepLinksChangeHomesPage() {
        login().press(s(R.string.not_this_time)).open("https://app-link.example/qrcode/QR2001")
        assertEquals(HomeActivity::class.java, host.top.javaClass)
        assertTrue(host.texts().contains("綠園道光影展"))
        host.back().open("https://app-link.example/qrcode/QR2003")
        assertTrue(host.texts().contains("餐飲、飲品、下午茶"))
    }
}

/** Home's barcode icon opens the member card; its badges sheet lists the member's badges; closing returns to Home. */
@RunWith(RobolectricTestRunner::class)
class BarcodeCardTest : AppTest() {
    @Test
    fun barcodeCardShowsBadgesAndCloses() {
        login().press(s(R.string.not_this_time)).tap(64f, 28f)
        assertEquals(BarcodeCardActivity::class.java, host.top.javaClass)
        host.click("@1")
        assertTrue(host.texts().contains("綠園道之友"))
        // The badges sheet's close icon, then the card's.
        host.click("@4").click("@2")
        assertEquals(HomeActivity::class.java, host.top.javaClass)
    }
}

/** A login made from an activity's scan prompt reaches the Member tab, which then shows the member, not the visitor page. */
@RunWith(RobolectricTestRunner::class)
class LoginRefreshTest : AppTest() {
    @Test
    fun loginFromTheActivityPageShowsTheMemberTab() {
        consent()
        host.click(s(R.string.get_around_first)).click(s(R.string.not_this_time)).click(s(R.string.navigation_news))
        host.tap(323f, 133f).press("市集").press(s(R.string.confirm)).click("草悟道週末市集").click(s(R.string.scan_n_get_gift))
        host.click(s(R.string.login_or_register)).type("1", "0912345678").click(s(R.string.next_step))
        host.type("1", "Parklane123").click(s(R.string.next_step))
        host.back().click(s(R.string.navigation_member))
        assertTrue(host.texts().contains("銀卡 Member"))
    }
}

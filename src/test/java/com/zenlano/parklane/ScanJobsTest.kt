package com.zenlano.parklane

import android.provider.Settings
import com.zenlano.parklane.home.view.HomeActivity
import com.zenlano.parklane.member.rights.view.MemberRightsActivity
import com.zenlano.parklane.member.scan.view.ScanQrCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Scanning, member rights and activating an extra card. */
abstract class ScanTest : AppTest() {
    fun scanScreen(): AppHost {
        login().click(s(R.string.not_this_time)).click(s(R.string.navigation_member))
        return host.click("@5")
    }
}

/** Denying the camera closes the scan screen; reopened, it offers the app's settings. */
@RunWith(RobolectricTestRunner::class)
class ScanCameraDeniedTest : ScanTest() {
    @Test
    fun deniedCloses() {
        scanScreen().click(s(R.string.allowed_analytics)).permit(false)
        assertEquals(HomeActivity::class.java, host.top.javaClass)
        host.click("@5").click(s(R.string.goto_setting))
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, host.external.last().action)
    }
}

/** With the camera granted (torch on), an unknown Explore code fails silently (44003) and a gift code shows its gifts. */
@RunWith(RobolectricTestRunner::class)
class ScanDecodeTest : ScanTest() {
    @Test
    fun grantedScansByType() {
        scanScreen().click(s(R.string.allowed_analytics)).permit(true).click("@1")
        host.tap(s(R.string.scan_explore)).scan("QR9999")
        assertEquals(ScanQrCodeActivity::class.java, host.top.javaClass)
        host.scan("QR1001")
        assertTrue(host.texts().contains("週年慶掃碼禮"))
        host.tap(340f, 20f).scan("QR1001")
        assertTrue(host.texts().contains("您已領取過此禮物"))
    }
}

/** The badge page (its name and note), a typed serial (the field's rule refuses '-'), activation, and the badge back on the rights screen. */
@RunWith(RobolectricTestRunner::class)
class ActivateBadgeTest : ScanTest() {
    @Test
    fun activateFromBadgePage() {
        login().click(s(R.string.not_this_time)).click(s(R.string.navigation_member)).click("Card badge")
        host.click("誠品聯名卡")
        assertTrue(host.screen().containsAll(listOf("誠品聯名卡", "每人限開通一次")))
        host.click(s(R.string.fill_activation_serial_num))
        host.type("1", "SN-A2")
        assertFalse(host.texts().contains("SN-A2"))
        host.type("1", "SNA20001").tap(s(R.string.activate_now))
        assertTrue(host.texts().contains(s(R.string.activate_success)))
        host.click(s(R.string.look_for_rights))
        assertEquals(MemberRightsActivity::class.java, host.top.javaClass)
        assertFalse(host.texts().contains(s(R.string.fill_activation_serial_num)))
        assertTrue(host.texts().contains(s(R.string.unlocked_with_expired_date, "")))
    }
}

/** From the member tab a scanned serial fills the field; activated, Home opens the badge's rights. */
@RunWith(RobolectricTestRunner::class)
class ActivateScannedCardTest : ScanTest() {
    @Test
    fun activateScanned() {
        login().click(s(R.string.not_this_time)).click(s(R.string.navigation_member)).scroll("Activate extra card").click("Activate extra card")
        host.tapFieldEnd(1).click(s(R.string.allowed_analytics)).permit(true).scan("SNA20002")
        assertTrue(host.texts().contains("SNA20002"))
        host.tap(s(R.string.activate_now))
        assertTrue(host.texts().contains(s(R.string.badge_with_name, "誠品聯名卡")))
        host.click(s(R.string.look_for_rights)).idle(2000)
        assertEquals(MemberRightsActivity::class.java, host.top.javaClass)
    }
}

package com.zenlano.parklane

import com.zenlano.parklane.base.BarcodeCardActivity
import com.zenlano.parklane.coupon.view.CouponInfoActivity
import com.zenlano.parklane.coupon.view.CouponListActivity
import com.zenlano.parklane.member.coupon.view.MyCouponActivity
import com.zenlano.parklane.member.point.view.PointActivity
import com.zenlano.parklane.member.point.view.TransactionActivity
import com.zenlano.parklane.member.scan.view.ScanQrCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

/** Points, perks, coupons and vouchers. */

/** The member's point history from the server, filtered by the type tabs; after two periods a tab lists the second's. */
@RunWith(RobolectricTestRunner::class)
class PointHistoryTest : AppTest() {
    @Test
    fun pointHistoryListsRecordsAndTheTabsFilterThem() {
        login()
        host.click(s(R.string.not_this_time)).click(s(R.string.navigation_member)).click("Points")
        assertEquals(PointActivity::class.java, host.top.javaClass)
        assertTrue(host.screen().contains("+180"))
        host.click("Used or expired points")
        assertTrue(host.screen().contains("-500"))
        assertFalse(host.screen().contains("+180"))
        val today = LocalDate.now()
        val f = DateTimeFormatter.ofPattern("yyyy/MM/dd")
        // Steps the picker from the month it opens on to the day's month, then picks the day.
        val pick = { from: LocalDate, day: LocalDate ->
            val n = ChronoUnit.MONTHS.between(YearMonth.from(from), YearMonth.from(day)).toInt()
            repeat(Math.abs(n)) { host.click(if (n > 0) "Change to next month" else "Change to previous month") }
            host.click(day.format(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US))).click(s(R.string.confirm))
        }
        // A first period ending a week ago, then a second from 45 days back to yesterday.
        host.click(s(R.string.last_six_months)).click(today.format(f))
        pick(today, today.minusDays(7)).click(s(R.string.confirm))
        host.click(s(R.string.date_to_date, today.minusMonths(6).format(f), today.minusDays(7).format(f))).click(today.minusMonths(6).format(f))
        pick(today.minusMonths(6), today.minusDays(45)).click(s(R.string.plz_choose_end_date))
        pick(today, today.minusDays(1)).click(s(R.string.confirm))
        host.click(s(R.string.accumulated_points))
        assertTrue(host.screen().contains(s(R.string.date_to_date, today.minusDays(45).format(f), today.minusDays(1).format(f))))
        assertTrue(host.screen().contains("+180"))
    }
}

/** An invoice's QR code read on the scan screen adds its points; then on to the perk list. */
@RunWith(RobolectricTestRunner::class)
class InvoiceBackfillTest : AppTest() {
    @Test
    fun scannedInvoiceAddsPointsAndThePerkListOpens() {
        login().click(s(R.string.not_this_time)).click(s(R.string.navigation_member)).click(s(R.string.point)).click(s(R.string.reregistration_point))
        assertEquals(ScanQrCodeActivity::class.java, host.top.javaClass)
        host.scan("CD100000011151201123400000708000007080000000024536801AAAAAAAAAAAAAAAAAAAAAAAA")
        assertEquals(PointActivity::class.java, host.top.javaClass)
        assertTrue(host.texts().contains("12,180"))
        assertTrue(host.texts().contains("CD10000001"))
        host.click(s(R.string.exchange_coupon))
        assertEquals(CouponListActivity::class.java, host.top.javaClass)
    }
}

/** Points go to another member after the recipient check and the password; a wrong password is told inline. */
@RunWith(RobolectricTestRunner::class)
class TransferPointsTest : AppTest() {
    @Test
    fun transferAsksThePasswordAndMovesThePoints() {
        login().click(s(R.string.not_this_time)).click(s(R.string.navigation_member)).click(s(R.string.point)).click(s(R.string.point_translate))
        host.type("1", "100").type("2", "0922333444").click(s(R.string.next_step))
        assertTrue(host.texts().contains("林*華"))
        host.type("1", "Wrong1234").click(s(R.string.confirm_transaction))
        assertEquals(TransactionActivity::class.java, host.top.javaClass)
        assertTrue(host.texts().contains("密碼錯誤"))
        host.type("1", "Parklane123").click(s(R.string.confirm_transaction))
        assertEquals(PointActivity::class.java, host.top.javaClass)
        assertTrue(host.texts().contains("11,900"))
    }
}

/** Point transfer rules: a blank amount and a bad phone are both told; the member's own phone is refused by the server, inline; an amount of four digits within the limit can be entered, one with a decimal point is not. */
@RunWith(RobolectricTestRunner::class)
class TransferInputRulesTest : AppTest() {
    @Test
    fun amountAndPhoneRulesAreTold() {
        login().click(s(R.string.not_this_time)).click(s(R.string.navigation_member)).click(s(R.string.point)).click(s(R.string.point_translate))
        host.type("2", "12345").click(s(R.string.next_step))
        assertTrue(host.texts().contains(s(R.string.can_not_blank)))
        assertTrue(host.texts().contains(s(R.string.incorrect_phone_number_format)))
        host.type("1", "100").type("2", "0912345678").click(s(R.string.next_step))
        assertTrue(host.texts().contains("無法轉贈給自己"))
        assertFalse(host.texts().contains("王*明"))
        host.type("1", "1000")
        assertTrue(host.texts().contains("1000"))
        host.type("1", "1.5")
        assertFalse(host.texts().contains("1.5"))
    }
}

/** With no transfer allowance left (limitBalance 0) an alert shows instead of the transfer screen. */
@RunWith(RobolectricTestRunner::class)
class TransferBlockedTest : AppTest() {
    @Test
    fun noAllowanceShowsTheLimitAlert() {
        login("0922333444", "Garden2024").click(s(R.string.not_this_time)).click(s(R.string.navigation_member)).click(s(R.string.point)).click(s(R.string.point_translate))
        assertEquals(PointActivity::class.java, host.top.javaClass)
        assertTrue(host.texts().contains(s(R.string.up_to_today_translate_limit)))
    }
}

/** The perk list with the points bar, a one-time filter tooltip and the tag filter. */
@RunWith(RobolectricTestRunner::class)
class PerkListTest : AppTest() {
    @Test
    fun tagFilterNarrowsTheListAndTheTooltipShowsOnce() {
        login().click(s(R.string.not_this_time)).click(s(R.string.navigation_member)).click(s(R.string.point)).click(s(R.string.exchange_coupon))
        assertTrue(host.texts().contains("12,000"))
        assertTrue(host.texts().contains(s(R.string.coupon_filter_tooltips)))
        host.tap(323f, 91f).click("親子").click(s(R.string.confirm))
        assertTrue(host.texts().contains("親子手作體驗"))
        assertFalse(host.texts().contains("新春限定福袋"))
        host.back().click(s(R.string.exchange_coupon))
        assertTrue(host.texts().contains("新春限定福袋"))
        assertFalse(host.texts().contains(s(R.string.coupon_filter_tooltips)))
    }
}

/** A perk's quantity stops at the member's own limit; the exchange is confirmed and its dialog tells the end date. */
@RunWith(RobolectricTestRunner::class)
class PerkExchangeTest : AppTest() {
    @Test
    fun exchangeWithinTheLimitShowsTheEndDate() {
        login().click(s(R.string.not_this_time)).click(s(R.string.navigation_member)).click(s(R.string.point)).click(s(R.string.exchange_coupon))
        host.click("森林咖啡 拿鐵兌換券")
        assertEquals(CouponInfoActivity::class.java, host.top.javaClass)
        host.click("@2").click("@2")
        assertTrue(host.texts().contains("600 / 12000"))
        host.click(s(R.string.coupon_exchange_txt)).click("@2")
        assertTrue(host.texts().contains(s(R.string.iknow)))
        assertTrue(host.texts().contains(java.time.LocalDate.now().plusDays(30).toString().replace('-', '/')))
    }
}

/** My coupons: the tabs, a coupon's details, using it after the confirm, and a barcode coupon showing the member code. */
@RunWith(RobolectricTestRunner::class)
class MyCouponsTest : AppTest() {
    @Test
    fun couponIsUsedAfterTheConfirmAndABarcodeCouponShowsTheCode() {
        login().click(s(R.string.not_this_time)).click(s(R.string.navigation_member)).click(s(R.string.coupon))
        assertEquals(MyCouponActivity::class.java, host.top.javaClass)
        host.click(s(R.string.coupon_used_or_expired))
        assertTrue(host.texts().contains("停車券"))
        host.click(s(R.string.coupon_can_be_used)).click("拿鐵兌換券").click(s(R.string.can_be_used)).click(s(R.string.confirm_used))
        assertFalse(host.texts().contains("拿鐵兌換券"))
        host.click("折價券 100 元").click(s(R.string.show_member_barcode_for_use))
        assertEquals(BarcodeCardActivity::class.java, host.top.javaClass)
    }
}

/** Vouchers: each held voucher's value and count, the records tab, and points exchanged for a voucher after the confirm. */
@RunWith(RobolectricTestRunner::class)
class VouchersTest : AppTest() {
    @Test
    fun pointsBecomeAVoucherAfterTheConfirm() {
        login().click(s(R.string.not_this_time)).click(s(R.string.navigation_member)).click(s(R.string.voucher))
        assertTrue(host.screen().containsAll(listOf("\$100", "\$50", "x1")))
        host.click(s(R.string.history))
        assertTrue(host.texts().contains("公益路小館 | B1 櫃台"))
        assertTrue(host.screen().contains("150"))
        host.click(s(R.string.exchange_voucher)).type("1", "500").click(s(R.string.exchange_voucher)).click(s(R.string.confirm_exchange))
        assertTrue(host.screen().contains("200"))
    }
}

package com.zenlano.parklane

import com.zenlano.parklane.home.view.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** C1, C8, F3: Home shows the server's perks; the bottom tabs switch to the member tab's visitor page. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest : AppTest() {
    @Test
    fun homeShowsPerksAndTheMemberTabShowsTheVisitorPage() {
        consent()
        host.click(s(R.string.get_around_first))
        assertEquals(HomeActivity::class.java, host.top.javaClass)
        assertTrue(host.texts().contains(s(R.string.coupon_area)))
        host.click(s(R.string.navigation_member))
        assertTrue(host.texts().contains(s(R.string.know_member_rights)))
    }
}

/** B3 → Home, F1: a logged-in member's tab shows the server's grade and masked member barcode. */
@RunWith(RobolectricTestRunner::class)
class MemberOverviewTest : AppTest() {
    @Test
    fun loggedInMemberTabShowsGradeAndBarcode() {
        login()
        assertEquals(HomeActivity::class.java, host.top.javaClass)
        host.click(s(R.string.navigation_member))
        assertTrue(host.texts().contains("Silver Member"))
        assertTrue(host.texts().contains("PK00**0001"))
    }
}

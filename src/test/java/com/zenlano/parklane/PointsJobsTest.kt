package com.zenlano.parklane

import com.zenlano.parklane.member.point.view.PointActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** H1: the member's point history from the server, filtered by the type tabs. */
@RunWith(RobolectricTestRunner::class)
class PointHistoryTest : AppTest() {
    @Test
    fun pointHistoryListsRecordsAndTheTabsFilterThem() {
        login()
        host.click(s(R.string.navigation_member)).click("Points")
        assertEquals(PointActivity::class.java, host.top.javaClass)
        assertTrue(host.screen().contains("+180"))
        host.click("Used or expired points")
        assertTrue(host.screen().contains("-500"))
        assertFalse(host.screen().contains("+180"))
    }
}

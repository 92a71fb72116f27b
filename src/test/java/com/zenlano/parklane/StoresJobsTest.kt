package com.zenlano.parklane

import android.content.Intent
import com.zenlano.parklane.member.rights.view.MemberRightsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Stores tab, store search with its Room records, store and place info. */
abstract class StoresTest : AppTest() {
    fun stores(): AppHost {
        login().click(s(R.string.not_this_time))
        return host.click(s(R.string.navigation_stores))
    }
}

/** Near-to-far asks for location and sorts by the device's position; a business type filters; Map opens its URL. */
@RunWith(RobolectricTestRunner::class)
class StoreBrowseTest : StoresTest() {
    @Test
    fun nearToFarFilteredAndPaged() {
        stores().click("@7").tap(s(R.string.sort_near_to_far)).permit(true)
        host.tap("餐飲").tap(s(R.string.confirm))
        val t = host.texts()
        assertTrue(t.indexOf("綠光茶屋") in 0 until t.indexOf("森林咖啡"))
        assertFalse(t.contains("勤美誠品"))
        host.click(s(R.string.map))
        assertEquals(Intent.ACTION_VIEW, host.external.last().action)
    }
}

/** The search field's rule; an opened result is kept in Room across a restart; clear all. */
@RunWith(RobolectricTestRunner::class)
class StoreSearchTest : StoresTest() {
    @Test
    fun recentSearchesPersistAndClear() {
        stores().click("@6").type("1", "a b")
        assertFalse(host.texts().contains("a b"))
        host.type("1", "森林").click("森林咖啡").click("backArrow")
        host.closeAll()
        host.launch().click(s(R.string.navigation_stores)).click("@6")
        assertTrue(host.texts().contains("森林咖啡"))
        host.click(s(R.string.clear_all_record))
        assertFalse(host.texts().contains("森林咖啡"))
    }
}

/** Place info with its Instagram block; share, map and call go to other apps; the badge opens member rights. */
@RunWith(RobolectricTestRunner::class)
class PlaceInfoTest : StoresTest() {
    @Test
    fun placeInfoActions() {
        stores().click("勤美綠園道")
        assertTrue(host.texts().contains("parklane_by_cmp"))
        host.click("share").click("@5").click("@6")
        assertEquals(listOf(Intent.ACTION_CHOOSER, Intent.ACTION_VIEW, Intent.ACTION_DIAL), host.external.takeLast(3).map { it.action })
        host.click("開通綠園道之友附卡")
        assertEquals(MemberRightsActivity::class.java, host.top.javaClass)
    }
}

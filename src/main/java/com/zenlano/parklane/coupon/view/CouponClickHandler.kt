/*
 * Turns a tap on a coupon into navigation to that coupon's detail screen, logging an analytics
 * event first. Taps are ignored while the filter panel is open.
 */
package com.zenlano.parklane.coupon.view

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.zenlano.parklane.api.model.result.Coupon
import com.zenlano.parklane.base.enums.GAEvent
import com.zenlano.parklane.base.enums.GASourcePage
import com.zenlano.parklane.util.AnalyticsLogger

class CouponClickHandler(
    private val activity: CouponListActivity,
    private val showFilter: MutableState<Boolean>,
    private val gotoInfo: ManagedActivityResultLauncher<Intent, ActivityResult>
) : (Coupon) -> Unit {
    override fun invoke(coupon: Coupon) {
        // While showFilter is true, a tap does nothing, so the list behind the filter cannot open
        // details.
        if (!showFilter.value) {
            AnalyticsLogger.sendGAEvent(
                GAEvent.Perk_Source_Page,
                additionalParam = arrayOf(GASourcePage.PerkList.additionalParam)
            )
            // The coupon's perkId is the only coupon data handed to the detail screen.
            val intent = CouponInfoActivity.getIntent(activity, coupon.perkId)
            gotoInfo.launch(intent)
            activity.slideInBottom(false)
        }
    }
}

/*
 * Logs an analytics event naming the activity voucher as the source page, then sets the shared
 * showActivityInfo state to true so the activity info is shown.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.runtime.MutableState
import com.zenlano.parklane.base.enums.GAEvent
import com.zenlano.parklane.base.enums.GASourcePage
import com.zenlano.parklane.util.AnalyticsLogger

internal class GotoActivityInfoAction(private val showActivityInfo: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        AnalyticsLogger.sendGAEvent(
            GAEvent.Activity_Source_Page,
            additionalParam = *arrayOf(GASourcePage.ActivityVoucher.additionalParam)
        )
        showActivityInfo.value = true
    }
}

/*
 * Sends Firebase Analytics events, gated by a consent flag that starts unset. Until
 * setAllowAnalytics is called, or after it is given false, sendGAEvent logs nothing. Each event is
 * named by its enum constant in lowercase. The parameters it carries depend on which event it is.
 */
package com.zenlano.parklane.util

import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.zenlano.parklane.base.enums.GAEvent
import com.zenlano.parklane.base.enums.GASourcePage

object AnalyticsLogger {

    private val firebaseAnalytics = Firebase.analytics
    /**
     * Null means no choice has been made yet, and it is handled the same as false.
     */
    var allowAnalytics: Boolean? = null

    fun setAllowAnalytics(allow: Boolean) {
        allowAnalytics = allow
    }

    fun sendGAEvent(event: GAEvent, page: GASourcePage? = null, vararg additionalParam: kotlin.Pair<String, String>) {
        allowAnalytics?.let {
            if (it) {
                firebaseAnalytics.logEvent(event.name.lowercase()) {
                    when (event) {
                        // Source-page events carry the page's own key/value pair, if a page is
                        // given, and then every extra pair.
                        GAEvent.Activity_Source_Page, GAEvent.Perk_Source_Page -> {
                            page?.let {sourcePage ->
                                param(sourcePage.additionalParam.first, sourcePage.additionalParam.second)
                            }
                            for (parameter in additionalParam) param(parameter.first, parameter.second)
                        }
                        GAEvent.Home_Activity_Single_Click,
                        GAEvent.Home_Perk_Single_Click,
                        GAEvent.Home_Explore_Click,
                        GAEvent.Activity_Single_Click,
                        GAEvent.Activity_Related_Perk_Click,
                        GAEvent.Shop_Single_Click,
                        GAEvent.Shop_Activity_Single_Click,
                        GAEvent.Shop_Related_Perk_Click -> {
                            // Click events carry only the caller's extra pairs. With none, the
                            // event is logged without parameters.
                            if (additionalParam.isNotEmpty()) {
                                for (parameter in additionalParam) {
                                    param(parameter.first, parameter.second)
                                }
                            }
                        }
                        else -> param("detail", "click_button")
                    }
                }
            }
        }
    }

}

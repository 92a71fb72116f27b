/*
 * Handles a bottom navigation tab selection. It logs the tab's analytics event, navigates to the
 * matching route, then records the new tab in the view model. For the member tab it requests
 * member page data before navigating, but only when logged in. The stored location goes along with
 * the tab only when the stores tab is picked, and every other tab gets null.
 */
package com.zenlano.parklane.home.view

import androidx.compose.runtime.State
import com.zenlano.parklane.base.enums.GAEvent
import com.zenlano.parklane.home.enums.main.NavigationTab
import com.zenlano.parklane.util.AnalyticsLogger

class NavigationTabSelected(private val activity: HomeActivity,
                                private val isLogin: State<Boolean>,
                                private val userLocation: State<String?>) : (NavigationTab) -> Unit {
    override fun invoke(newSelectedTab: NavigationTab) {
        when (newSelectedTab) {
            NavigationTab.Home -> {
                AnalyticsLogger.sendGAEvent(GAEvent.Tabbar_Home_Click)
                activity.navHostController.navigate("HOME_PAGE")
            }
            NavigationTab.News -> {
                AnalyticsLogger.sendGAEvent(GAEvent.Tabbar_Activity_Click)
                activity.navHostController.navigate("NEWS_PAGE")
            }
            NavigationTab.Stores -> {
                AnalyticsLogger.sendGAEvent(GAEvent.Tabbar_Shop_Click)
                activity.navHostController.navigate("STORES_PAGE")
            }
            NavigationTab.Member -> {
                AnalyticsLogger.sendGAEvent(GAEvent.Tabbar_Profile_Click)
                if (isLogin.value) {
                    activity.mViewModel.getMemberPageData()
                }
                activity.navHostController.navigate("MEMBER_PAGE")
            }
        }
        // Runs after navigation for every tab, so the view model's tab matches the route just
        // opened.
        activity.mViewModel.setTab(
            newTab = newSelectedTab,
            sharedLatLng = if (newSelectedTab == NavigationTab.Stores)
                userLocation.value
            else
                null
        )
    }
}

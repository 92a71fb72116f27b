/*
 * Keeps the navigation host in step with the selected tab, navigating to the matching route only
 * when it isn't already current.
 */
package com.zenlano.parklane.member.rights.view

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.zenlano.parklane.member.rights.enums.MemberRightTab

internal suspend fun MemberRightsActivityView31(selectedTab: State<MemberRightTab?>,
        navHostController: NavHostController) {
    when (selectedTab.value) {
        MemberRightTab.Grade -> {
            // Skipping navigate when already on GRADE keeps repeated calls from stacking duplicate
            // back-stack entries.
            if (navHostController.currentDestination?.route != "GRADE") {
                navHostController.navigate("GRADE")
            }
        }

        MemberRightTab.Badge -> {
            if (navHostController.currentDestination?.route != "BADGE") {
                navHostController.navigate("BADGE")
            }
        }

        else -> {
        }
    }
}

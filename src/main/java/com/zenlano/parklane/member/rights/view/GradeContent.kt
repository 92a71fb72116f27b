/*
 * Draws the grade page for a navigation destination, passing the full grade list and the current
 * grade, both read from state.
 */
package com.zenlano.parklane.member.rights.view

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.zenlano.parklane.api.model.result.CustomerGrade
import com.zenlano.parklane.member.rights.ui.GradePage

class GradeContent(
    private val grades: State<ArrayList<CustomerGrade>>,
    private val nowGrade: State<CustomerGrade>
) {
    @Composable
    fun Content(scope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        // The page appears only once the list holds at least one grade; reading the state here
        // recomposes when it changes.
        if (grades.value.isNotEmpty()) {
            GradePage(grades.value, nowGrade.value)
        }
    }
}

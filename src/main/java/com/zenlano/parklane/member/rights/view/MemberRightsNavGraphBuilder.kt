/*
 * Registers the two member rights destinations on a navigation graph. Route GRADE shows GradePage
 * with the grade list and the current grade. Route BADGE shows BadgePage with the badges and two
 * actions. Both destinations enter by sliding toward the left with a default tween. State values
 * are read inside each destination's content lambda, so a change recomposes the page that reads
 * it.
 */
package com.zenlano.parklane.member.rights.view

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.zenlano.parklane.api.model.result.AdditionalBadge
import com.zenlano.parklane.api.model.result.CustomerGrade
import com.zenlano.parklane.member.rights.ui.BadgePage
import com.zenlano.parklane.member.rights.ui.GradePage

/**
 * Holds the screen's state and callbacks; an instance can be passed wherever a NavGraphBuilder
 * block is expected.
 */
class MemberRightsNavGraphBuilder(
    private val grades: State<ArrayList<CustomerGrade>>,
    private val nowGrade: State<CustomerGrade>,
    private val activity: MemberRightsActivity,
    private val isLogin: State<Boolean>,
    private val activate: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val badges: State<ArrayList<AdditionalBadge>>,
    private val showBadgeInfo: MutableState<Boolean>,
    private val showNeedLoginDialog: MutableState<Boolean>,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(graph: NavGraphBuilder) {
        // The route string is the key given to navigate, so a mismatched name finds no
        // destination.
        graph.composable(
            route = "GRADE",
            enterTransition = {
                slideIntoContainer(
                    towards = AnimatedContentTransitionScope.SlideDirection.Left,
                    animationSpec = tween()
                )
            }, content = {
                GradePage(
                    grades.value, grade = nowGrade.value
                )
            }
        )

        // Both action objects are built again each time this destination recomposes.
        graph.composable(
            route = "BADGE",
            enterTransition = {
                slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Left,
                    animationSpec = tween()
                )
            }
        ) {
            // Badge info always opens. The activate button goes through LoginThenActivate, which gets
            // the login state, the launcher and the dialog flag.
            BadgePage(
                badges = badges.value,
                showBadgeInfoAction = SetBadgeInfo(activity, showBadgeInfo),
                activateAction = LoginThenActivate(activity, isLogin, activate, showNeedLoginDialog)
            )
        }
    }
}

/*
 * Supplies a navigation enter transition in which the incoming destination slides toward the start
 * direction over 800 milliseconds.
 */
package com.zenlano.parklane.member.rights.view

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object EnterFromStart : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // Because the object is itself a function of the transition scope, it can be passed
        // wherever an enter-transition lambda is expected.
        return scope.slideIntoContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Start,
            animationSpec = tween(800)
        )
    }
}

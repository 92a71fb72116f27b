/*
 * Enter transition for a navigation destination: incoming content slides into its container,
 * moving toward the start edge, the mirror of the end-direction enter.
 */
package com.zenlano.parklane.home.view

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object NewsEnterFromStart : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // The 800 ms tween matches the other news transitions, so paired enter and exit animations
        // stay in step.
        return scope.slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Start,
            animationSpec = tween(800)
        )
    }
}

/*
 * Exit transition for a navigation destination: outgoing content slides out of its container
 * toward the end edge, rightward in left-to-right layouts.
 */
package com.zenlano.parklane.home.view

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object NewsExitToEnd : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // Uses the same 800 ms tween as the enter transitions, so a paired enter and exit finish
        // together.
        return scope.slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.End,
            animationSpec = tween(800)
        )
    }
}

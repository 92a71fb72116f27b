/*
 * Exit transition for a navigation destination: outgoing content slides out of its container
 * toward the start edge, leftward in left-to-right layouts.
 */
package com.zenlano.parklane.home.view

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * A single stateless object, so one instance serves every navigation that passes it as a
 * transition.
 */
object NewsExitToStart : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        return scope.slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.Start,
            animationSpec = tween(800)
        )
    }
}

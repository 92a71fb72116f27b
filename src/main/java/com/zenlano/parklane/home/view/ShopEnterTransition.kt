/*
 * Supplies a navigation enter transition that slides the incoming content in toward the start
 * edge.
 */
package com.zenlano.parklane.home.view

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object ShopEnterTransition :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): EnterTransition {
        // Start follows layout direction, so in left-to-right layouts content enters from the
        // right; the tween lasts 800 milliseconds.
        return scope.slideIntoContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Start,
            animationSpec = tween(800)
        )
    }
}

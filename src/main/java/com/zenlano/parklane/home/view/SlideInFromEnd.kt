/*
 * Supplies a navigation enter transition that slides the incoming destination toward the End side
 * of the container over an 800 ms tween. As an object, it is one shared instance that needs no
 * remembering.
 */
package com.zenlano.parklane.home.view

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

internal object SlideInFromEnd : (@JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>) -> @JvmSuppressWildcards EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return scope.slideIntoContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.End,
            animationSpec = tween(800)
        )
    }
}

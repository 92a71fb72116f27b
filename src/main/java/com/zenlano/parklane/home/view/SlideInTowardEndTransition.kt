/*
 * Supplies a navigation enter transition: the incoming destination slides into its container
 * toward the layout's end side over an 800 ms tween with the default easing.
 */
package com.zenlano.parklane.home.view

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object SlideInTowardEndTransition :
    Function1<@JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>, @JvmSuppressWildcards EnterTransition> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End, tween(800))
    }
}

/*
 * Function object that casts its argument to AnimatedContentTransitionScope and returns what a
 * static FavoriteActivity method yields; the Int constructor argument is ignored.
 */
package com.zenlano.parklane.member.favorite.view

import androidx.compose.animation.AnimatedContentTransitionScope

public final class FavoriteActivityExternalSyntheticLambda5() : (Any?) -> Any? {
    constructor(i: Int) : this()

    override fun invoke(obj: Any?): Any? {
        return FavoriteActivity.`$r8$lambda$8rpaAyw6zwGuu9KT73Dj6qyw_gc`(obj as AnimatedContentTransitionScope<*>)
    }
}

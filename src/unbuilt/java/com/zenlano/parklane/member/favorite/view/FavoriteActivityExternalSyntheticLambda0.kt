/*
 * Function object that casts its argument to AnimatedContentTransitionScope and returns what a
 * static FavoriteActivity method yields; the Int constructor argument is ignored.
 */
package com.zenlano.parklane.member.favorite.view

import androidx.compose.animation.AnimatedContentTransitionScope

public final class FavoriteActivityExternalSyntheticLambda0() : (Any?) -> Any? {
    constructor(i: Int) : this()

    override fun invoke(obj: Any?): Any? {
        return FavoriteActivity.`$r8$lambda$tYJ36IDjw_W8v_rn4iCY77u9Pro`(obj as AnimatedContentTransitionScope<*>)
    }
}

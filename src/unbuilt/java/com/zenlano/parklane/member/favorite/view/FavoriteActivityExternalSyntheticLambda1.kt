/*
 * Function object that casts its argument to NavArgumentBuilder and returns a static
 * FavoriteActivity method's result; the Int is ignored.
 */
package com.zenlano.parklane.member.favorite.view

import androidx.navigation.NavArgumentBuilder

public final class FavoriteActivityExternalSyntheticLambda1() : (Any?) -> Any? {
    constructor(i: Int) : this()

    override fun invoke(obj: Any?): Any? {
        return FavoriteActivity.`$r8$lambda$ewJ2KGBjVKlNai_YOp72HOKFcGg`(obj as NavArgumentBuilder)
    }
}

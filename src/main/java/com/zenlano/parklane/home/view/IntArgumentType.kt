/*
 * Navigation argument configurer: invoking it sets the builder's type to NavType.IntType.
 */
package com.zenlano.parklane.home.view

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object IntArgumentType : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.IntType
    }
}

/*
 * A reusable singleton constraint block that pins a composable's top and start edges to its
 * parent, for use wherever constrainAs expects a ConstrainScope function.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.constraintlayout.compose.ConstrainScope

object ShopPageTopStartConstrainLambda : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }
    }
}

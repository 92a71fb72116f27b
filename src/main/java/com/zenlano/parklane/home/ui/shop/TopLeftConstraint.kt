/*
 * Pins an element to the parent's top and start edges with no margin, unlike TopStartConstraint's
 * 20 dp inset.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.constraintlayout.compose.ConstrainScope

internal object TopLeftConstraint : (ConstrainScope) -> Unit {

    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(constrain.parent.top)
        constrain.start.linkTo(constrain.parent.start)
    }
}

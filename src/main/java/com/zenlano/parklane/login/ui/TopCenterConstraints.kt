/*
 * Singleton constraint block placing an element at the parent's top with no margin, centered
 * horizontally at its measured width.
 */
package com.zenlano.parklane.login.ui

import androidx.constraintlayout.compose.ConstrainScope

object TopCenterConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {

        with(constrainAs) {

            top.linkTo(parent.top)

            centerHorizontallyTo(parent)
        }
    }
}

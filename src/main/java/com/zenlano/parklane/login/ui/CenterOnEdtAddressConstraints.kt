/*
 * Makes a view cover exactly the bounds of edtAddress: centring on it links all four sides to it,
 * and fillToConstraints on both axes stretches the view between those links.
 */
package com.zenlano.parklane.login.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class CenterOnEdtAddressConstraints(
    private val edtAddress: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            centerTo(edtAddress)
            height = Dimension.fillToConstraints
            width = Dimension.fillToConstraints
        }
    }
}

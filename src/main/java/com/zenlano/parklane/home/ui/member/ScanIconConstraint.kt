/*
 * Pins a child to the parent's top and puts its end against the referenced element's start, so in
 * left-to-right layouts it sits just left of that element.
 */
package com.zenlano.parklane.home.ui.member

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ScanIconConstraint(private val ivScan: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.end.linkTo(ivScan.start)
    }
}

/*
 * Puts a composable's top directly on the reference's bottom edge with no margin, but centres it
 * horizontally on the parent rather than on the reference.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TextBelowReferenceConstraints(private val reference: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(anchor = reference.bottom)
            centerHorizontallyTo(parent)
        }
    }
}
